/*
 * Acts as a factory function returning an OkHttp logging interceptor that writes each log line to
 * TLog under tag bcf.
 */
package com.dorritro.lms.sdk.feedback.vm

import com.dorritro.lms.sdk.utils.TLog

import okhttp3.logging.HttpLoggingInterceptor

/**
 *@des 日志拦截器
 */
internal object LoggingInterceptorProvider : () -> HttpLoggingInterceptor {
    override fun invoke(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor {
            TLog.d("bcf", "OkHttpClient==$it")
        }
    }
}

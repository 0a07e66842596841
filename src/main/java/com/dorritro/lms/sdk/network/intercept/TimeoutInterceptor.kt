package com.dorritro.lms.sdk.network.intercept

import com.dorritro.lms.sdk.network.HttpTimeout
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * Applies the per-request timeouts (milliseconds) carried as the request's HttpTimeout tag;
 * a missing value keeps the client's timeout.
 */
class TimeoutInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val timeout = chain.request().tag() as? HttpTimeout ?: return chain.proceed(chain.request())
        var c = chain
        timeout.connect?.let { c = c.withConnectTimeout(it, TimeUnit.MILLISECONDS) }
        timeout.read?.let { c = c.withReadTimeout(it, TimeUnit.MILLISECONDS) }
        timeout.write?.let { c = c.withWriteTimeout(it, TimeUnit.MILLISECONDS) }
        return c.proceed(c.request())
    }
}

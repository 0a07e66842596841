package com.dorritro.lms.sdk.network.intercept

import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.network.ILogger
import com.dorritro.lms.sdk.utils.MD5Util
import com.dorritro.lms.sdk.utils.TimeManager
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale
import java.util.UUID

/**
 * Signs requests whose "isSign" header is not "false": appKey, timestamp and a fresh nonceStr go
 * into the query, then sign = upper-case MD5 of the query parameters sorted by name
 * ("a=1&b=2...") followed by "&appSecret=<secret>" (the rule ExpiredInterceptor re-signs with).
 * The isSign marker header itself is not sent.
 */
class QueryParamsInterceptor : Interceptor, ILogger {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val isSign = request.header("isSign")
        val builder = request.newBuilder().removeHeader("isSign")
        if ("false".equals(isSign, true)) {
            return chain.proceed(builder.build())
        }
        val urlBuilder = request.url.newBuilder()
            .removeAllQueryParameters("appKey")
            .removeAllQueryParameters("timestamp")
            .removeAllQueryParameters("nonceStr")
            .removeAllQueryParameters("sign")
            .addQueryParameter("appKey", LMS.getInstance().appKey)
            .addQueryParameter("timestamp", TimeManager.getInstance().serviceTime.toString())
            .addQueryParameter("nonceStr", UUID.randomUUID().toString())
        val unsigned = urlBuilder.build()
        val sb = StringBuilder()
        for (name in unsigned.queryParameterNames.sorted()) {
            sb.append("&").append(name).append("=").append(unsigned.queryParameter(name))
        }
        val sign = MD5Util.md5("${sb.substring(1)}&appSecret=${LMS.getInstance().appSecret}")
            .uppercase(Locale.ROOT)
        urlBuilder.addQueryParameter("sign", sign)
        return chain.proceed(builder.url(urlBuilder.build()).build())
    }
}

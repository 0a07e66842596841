/*
 * Catches responses whose JSON body carries code 401 and, for requests that need login, tries to
 * renew the token and replay the request once. The body is read from a cloned buffer, so the
 * response handed back can still be read. If the user is not logged in, there is no refresh token,
 * or the refresh call returns null, it calls logout, may open the login screen, and returns the
 * original response. On success, getNewRequest rebuilds the URL, re-signing it when a sign
 * parameter exists, and sets the new Bearer token.
 */
package com.dorritro.lms.sdk.network.intercept

import com.blankj.utilcode.util.GsonUtils
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.UrlConstant
import com.dorritro.lms.sdk.network.HttpProxyRe
import com.dorritro.lms.sdk.network.ILogger
import com.dorritro.lms.sdk.network.ResponseBean
import com.dorritro.lms.sdk.xutils.common.util.MD5

import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.UUID

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 *数据返回过期时，再次刷新token
 */
class ExpiredInterceptor : Interceptor,ILogger {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val headers = request.headers
        val path = request.url.encodedPath
        val response = chain.proceed(request)
        // A missing header gives null, which is not "false", so login is assumed to be needed;
        // only "false" in any letter case turns the check off.
        val isNeedLogin = !"false".equals(headers["isNeedLogin"]?.lowercase())
        // App config requests are never retried, even on 401.
        val skipCheck: Boolean = path.contains(UrlConstant.GET_APP_CONFIG)
        val body = response.body
        val contentType = body?.contentType()
        val source = body?.source()
        // Buffers the whole body; reading from a clone below leaves the original buffer intact for
        // the caller.
        source?.request(Long.MAX_VALUE)
        val buffer = source?.buffer
        // With no content type there is no string and no 401 check; otherwise the declared charset
        // is used, or UTF-8 when none is declared.
        val bodyString: String? =
            contentType?.charset(StandardCharsets.UTF_8)
                ?.let { buffer?.clone()?.readString(it) }
        //json数据中code==401则为过期
        //处理响应对象
        var expired = false
        var code = 0
        // A parse failure is only logged; code stays 0 and expired stays false, so the response
        // passes through unchanged.
        try {
            val responseBean = GsonUtils.fromJson(bodyString, ResponseBean::class.java)
             code = responseBean?.code ?: 0
             if(code == 401) {
                 expired = true
             }
        } catch (e: Exception) {
            log("获取返回码解析失败")
        }
        if (expired){
            log("token 失效 needLogin= ${isNeedLogin}  skipCheck= ${skipCheck}  " )
        }
        if (isNeedLogin && !skipCheck && expired) {
            //token出现失效的情况

            if(!LMS.getInstance().isLogin()){
                log("未登录, 不再拦截，直接返回原响应")
                LMS.getInstance().logout()
                return response
            }

            log("请求结果响应 401，登录信息过期，拦截请求并刷新token")
            //使用refreshToken去重新获取token
            val refreshToken = LMS.getInstance().refreshToken
            if (refreshToken.isNullOrEmpty()) {
                log("refreshToken empty, 不再拦截，直接返回原响应")
                LMS.getInstance().logout()

                // Logout has already run either way; the login screen is opened unless the path
                // matches one of these endpoints.
                if(!path.contains(UrlConstant.URL_GATEWAY_AUTHLOGIN)
                    && !path.contains(UrlConstant.URL_GATEWAY_LOGIN)
                    && !path.contains(UrlConstant.URL_ADINITIATE)
                    && !path.contains(UrlConstant.URL_AUTHGATEWAY)
                    && !path.contains(UrlConstant.URL_TRACKRESPONSE)
                    && !path.contains(UrlConstant.URL_QUERYSGWRIGHTS)
                    && !path.contains(UrlConstant.URL_QUERYSOFTEXPIRE)
                    && !path.contains(UrlConstant.GET_MSG_PUSH)
                    && !path.contains(UrlConstant.GET_DELETE_MSG_PUSH)
                ){
                    LMS.getInstance().activityLogin()
                }

                return response
            }
            // Runs the refresh call synchronously on this thread; a null result is treated as
            // failure.
            val token = HttpProxyRe.refreshToken(refreshToken)
            if (token == null) {
                log("刷新 token 接口失败, 不再拦截，直接返回原响应")
                LMS.getInstance().logout()

                if(!path.contains(UrlConstant.URL_GATEWAY_AUTHLOGIN)
                    && !path.contains(UrlConstant.URL_GATEWAY_LOGIN)
                    && !path.contains(UrlConstant.URL_ADINITIATE)
                    && !path.contains(UrlConstant.URL_AUTHGATEWAY)
                    && !path.contains(UrlConstant.URL_TRACKRESPONSE)
                    && !path.contains(UrlConstant.URL_QUERYSGWRIGHTS)
                    && !path.contains(UrlConstant.URL_QUERYSOFTEXPIRE)
                    && !path.contains(UrlConstant.GET_MSG_PUSH)
                    && !path.contains(UrlConstant.GET_DELETE_MSG_PUSH)
                ){
                    LMS.getInstance().activityLogin()
                }
                return response
            }

            //刷新新的token ，再次请求
            val newRequest = getNewRequest(request, token)
            // The first response is closed before proceeding again so that its body and connection
            // are released.
            response.close()
            return chain.proceed(newRequest)
        }
        return response
    }

    /**
     * 获取新请求
     */
    private fun getNewRequest(request: Request, accessToken: String): Request {
        //如果sign=xxx，需要重置sign，否则签名验证会报错
        val url = request.url
        val b = url.newBuilder()
        val sign = "sign"
        val nonce = "nonceStr"
        val all =
            url.queryParameterNames.sorted()
        val isEnableSign = all.contains(sign)
        val sb = StringBuilder()
        // Names are sorted so the signature string has a fixed order; for example, b=2&a=1&sign=S
        // yields a=1&b=2 before the secret is added.
        for (params in all) {
            var value = url.queryParameter(params)
            // The old sign is dropped and nonceStr gets a fresh UUID, which then also goes into
            // the signature; both steps happen even when the URL has no sign.
            if (params == sign || params == nonce) {
                b.removeAllQueryParameters(params)
                if (params == nonce) {
                    value = UUID.randomUUID().toString()
                    b.addQueryParameter(params, value)
                }
            }
            if (isEnableSign && params != sign) {
                sb.append("&").append(params).append("=").append(value)
            }
        }
        if (isEnableSign) {
            // The sign is the MD5 of the joined pairs plus &appSecret=..., in uppercase;
            // substring(1) drops the leading &.
            b.addQueryParameter(
                sign,
                MD5.md5("${sb.substring(1)}&appSecret=${LMS.getInstance().appSecret}")!!
                    .uppercase(Locale.ROOT)
            )
        }
        val url2 = b.build()

        // header() replaces any Authorization value the old request had.
        return request.newBuilder()
            .url(url2)
            .header("Authorization", "Bearer $accessToken") //重新设置
            .build()
    }
}

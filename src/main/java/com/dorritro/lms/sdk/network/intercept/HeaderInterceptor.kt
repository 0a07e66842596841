/*
 * Adds common headers to each outgoing request: an Authorization value, the user's dorritroId when
 * logged in, defaults for from-source and version when they are absent, and device, client,
 * language, timezone and app version details. It then strips the isNeedLogin and isSign marker
 * headers before passing the request on, so they are not sent.
 */
package com.dorritro.lms.sdk.network.intercept

import com.dorritro.lms.sdk.Config
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.network.ILogger
import com.dorritro.lms.sdk.utils.DateUtils
import com.dorritro.lms.sdk.utils.LanguageUtil
import com.dorritro.lms.sdk.utils.SystemUtil

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor, ILogger {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val headers = request.headers
        val builder = request.newBuilder()
        val path = request.url.encodedPath

        //添加请求头
        val isNeedLogin = !"false".equals(headers["isNeedLogin"].toString().lowercase())
        val isAuth = path.endsWith("auth/login")//申请新的token
                || path.endsWith("api/v1/auth/oauth/token")//获取凭证
                || path.endsWith("platUserPro/quickLogin")//三方登录
                || path.endsWith("platUserPro/login")
                || path.endsWith("twoFactorAuth/twoFactorLogin")
        val tokenStr = request.headers["Authorization"]
        // A Bearer token is added only when the caller gave none. The Basic token for the listed
        // auth paths is used only when this first branch does not apply, such as when isNeedLogin
        // is false.
        if (isNeedLogin && (tokenStr == null || tokenStr.isEmpty())) {
            builder.addHeader("Authorization", "Bearer ${LMS.getInstance().getToken()}")
        } else if (isAuth) {
            builder.addHeader(
                "Authorization",
                "Basic ${Config.DEFAULT_AUTH_TOKEN}"
            )
        }

        val localUserInfo = LMS.getInstance().localUserInfo
        if (LMS.getInstance().isLogin() && localUserInfo != null) {
            builder.addHeader("dorritroId", localUserInfo.dorritroId)
        }

        // Reads the original request, not the builder, so it sees only a caller-supplied
        // dorritroId.
        val dorritroIdStr = request.headers["dorritroId"]
        if (dorritroIdStr == null || dorritroIdStr.isEmpty()) {
            if (LMS.getInstance().isLogin()) {
                val dorritroId = LMS.getInstance().getLocalUserInfo()?.dorritroId
                if (dorritroId != null) {
                    // header() replaces, collapsing the value added above into one.
                    builder.header("dorritroId", dorritroId)
                }
            }
        }


        val source: String? = headers["from-source"]
        // Caller-supplied from-source and version are kept; the defaults fill in only when these
        // headers are missing.
        if (source == null) {
            builder.addHeader("from-source", Config.SOURCE_TYPE)
        }
        val version: String? = headers["version"]
        if (version == null) {
            builder.addHeader("version", Config.API_VERSION)
        }

        var deviceId =  LMS.getInstance().deviceId
        // A null or empty deviceId sends no header.
        if(deviceId != null && deviceId.length>0){
            builder.addHeader("deviceId", deviceId)
        }

        builder.addHeader("clientType", Config.CLIENT_TYPE)
        builder.addHeader("language", LMS.getInstance().getLanguage()) //接口返回语言
        builder.addHeader("languageId", LanguageUtil.getLanguageId(LMS.mContext)) //接口返回语言
        builder.addHeader(
            "timezone",
            "UTC" + DateUtils.getCurrentTimeZone()
        ) //时区
        builder.addHeader("clientVersion", SystemUtil.getAppVersionName(LMS.mContext))

        // The markers are stripped last so they never leave the client.
        builder.removeHeader("isNeedLogin")
        builder.removeHeader("isSign")
        return chain.proceed(builder.build())
    }

}

/*
 * HttpProxy is a singleton that sends GET and POST calls through the xutils HTTP client, adds
 * common headers and signatures, and routes replies back to an IResponseCallback. Each public get
 * or post overload fills in defaults and starts a GlobalScope coroutine. For requests that need
 * login, that coroutine first runs hasExpired, a blocking token refresh that runs at most once per
 * twelve hours. It then builds and sends the request on the main thread. Replies pass through
 * parseResponseJson, which parses them on one background thread. A 401 reply hands off to
 * refreshToken, which either resends the original request with the new bearer token or reports
 * failure and logs out. The shared state is lastRequestTime, timeInterval, serverTime and
 * mIsCheckTime, and failures reach the callback as two onFail calls.
 */
package com.dorritro.lms.sdk.network

import android.os.Bundle
import android.text.TextUtils
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.serializer.SerializerFeature
import com.dorritro.lms.sdk.Config
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.UrlConstant
import com.dorritro.lms.sdk.bean.LoginInfo
import com.dorritro.lms.sdk.utils.DateUtils
import com.dorritro.lms.sdk.utils.LanguageUtil
import com.dorritro.lms.sdk.utils.ParamsUtil
import com.dorritro.lms.sdk.utils.SPUtils
import com.dorritro.lms.sdk.utils.StringUtils
import com.dorritro.lms.sdk.utils.SystemUtil
import com.dorritro.lms.sdk.utils.TLog
import com.dorritro.lms.sdk.utils.TimeManager
import com.dorritro.lms.sdk.utils.UMEventUtils
import com.dorritro.lms.sdk.weiget.VciClassicDialog
import com.dorritro.lms.sdk.xutils.common.Callback
import com.dorritro.lms.sdk.xutils.ex.HttpException
import com.dorritro.lms.sdk.xutils.http.HttpMethod
import com.dorritro.lms.sdk.xutils.http.RequestParams
import com.dorritro.lms.sdk.xutils.x
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.SocketTimeoutException
import java.net.URLEncoder
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor is private, so the only instance is the one in the companion's lazy property.
 */
class HttpProxy private constructor() {

    private var autoLogin: Boolean = false

    companion object {
        /**
         * The JvmName keeps the generated property getter from clashing with the getInstant()
         * function on the JVM. SYNCHRONIZED builds the instance once, even when first touched from
         * several threads.
         */
        @get:JvmName("instantValue")
        val instant: HttpProxy by lazy(
            LazyThreadSafetyMode.SYNCHRONIZED
        ) { HttpProxy() }

        /** The shared instance, for callers that ask for it as getInstant(). */
        @JvmStatic
        fun getInstant(): HttpProxy = instant
    }

    /**
     * This scope runs on one thread, so response parsing happens off the main thread, one reply at
     * a time, in launch order. With SupervisorJob, one failing parse does not cancel the parses
     * queued after it.
     */
    private val responseParseScope = CoroutineScope(SupervisorJob() + Executors.newSingleThreadExecutor().asCoroutineDispatcher())
    /**
     * refreshToken runs on a background thread and uses this main-thread scope to deliver its
     * failure callbacks.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Mutates and returns the same params object. A null argument makes every step a no-op and
     * returns null.
     */
    fun addCommonHeaderParams(
        params: RequestParams?,
        isNeedLogin: Boolean
    ): RequestParams? {
        // A login request carries the stored user token. Any other request gets Basic auth only
        // when its uri ends in one of the listed login or token paths. For example,
        // ".../platUserPro/login" gets Basic auth, while ".../user/info" sent without login gets
        // no Authorization header.
        if (isNeedLogin) {
            params?.addHeader("Authorization", "Bearer ${LMS.getInstance().getToken()}")
        } else {// 添加认证
            val url = params?.uri
            if (url != null && (url.endsWith("auth/login")
                        || url.endsWith("api/v1/auth/oauth/token")
                        || url.endsWith("platUserPro/quickLogin")
                        || url.endsWith("platUserPro/login")
                        || url.endsWith("twoFactorAuth/twoFactorLogin"))
            ) {
                params?.addHeader("Authorization", "Basic ${Config.DEFAULT_AUTH_TOKEN}")
            }
        }
        params?.addHeader("clientType", Config.CLIENT_TYPE)
        params?.addHeader("language", LMS.getInstance().getLanguage())
        // from-source and version are added only when the caller has not set them, so a caller's
        // own value is kept.
        val source = params?.headers?.firstOrNull { it.key == "from-source" }
        if (source == null) {
            params?.addHeader("from-source", Config.SOURCE_TYPE)
        }
        val headerVersion = params?.headers?.firstOrNull { it.key == "version" }
        if (headerVersion == null) {
            params?.addHeader("version", Config.API_VERSION)
        }

        // The stored flag defaults to false, so on a fresh install dorritroId is not sent.
        val agree = SPUtils.getInstance(LMS.mContext)
            .get(Config.KEY_PRIVACY_AGREEMENT, false) as Boolean

        // dorritroId is sent only when the privacy agreement was accepted, the request needs login,
        // and a local user exists.
        if (agree && isNeedLogin) {
            val userInfo = LMS.getInstance().getLocalUserInfo()
            if (LMS.getInstance().isLogin() && (userInfo != null)) {
                params?.addHeader("dorritroId", userInfo.dorritroId)
            }
        }

        // deviceId is sent only when it is non-empty.
        if (!StringUtils.isEmpty(LMS.getInstance().getDeviceId())) {
            params?.addHeader("deviceId", LMS.getInstance().getDeviceId())
        }
        params?.addHeader("languageId", LanguageUtil.getLanguageId(LMS.mContext))
        // The zone text from DateUtils is sent as it stands, behind the literal prefix "UTC".
        params?.addHeader("timezone", "UTC" + DateUtils.getCurrentTimeZone())
        params?.addHeader("clientVersion", SystemUtil.getAppVersionName(LMS.mContext))
        return params
    }

    /**
     * validateTime reads timeInterval, and a value above 50000 makes it show the time correction
     * dialog.
     */
    var timeInterval: Long = 0 // 时间间隔
    /**
     * Copied into the serverTime field of each normalized response in parseResponseJson.
     */
    var serverTime: String = ""
    var lastElapsedRealtime: Long = 0
    /**
     * validateTime sets this to true after showing its dialog, and nothing in this class sets it
     * back, so the dialog shows at most once per instance.
     */
    var mIsCheckTime = false

    /**
     * The overloads fill defaults in a chain: isNeedLogin true, then asJsonContent true, then
     * isAddHeader and isSign both true.
     */
    fun get(
        url: String,
        params: RequestParams?,
        callback: IResponseCallback
    ) {
        get(url, true, params, callback)
    }

    fun get(
        url: String,
        isNeedLogin: Boolean,
        params: RequestParams?,
        callback: IResponseCallback
    ) {
        get(url, isNeedLogin, true, params, callback)
    }

    fun get(
        url: String,
        isNeedLogin: Boolean,
        asJsonContent: Boolean,
        params: RequestParams?,
        callback: IResponseCallback
    ) {
        get(url, isNeedLogin,true,true, asJsonContent, params, callback)
    }

    /**
     * The coroutine starts on a background dispatcher because hasExpired makes a synchronous
     * network call. Its result is ignored, so the request is sent whether or not the refresh
     * worked.
     */
    fun get(
        url: String,
        isNeedLogin: Boolean,
        isAddHeader: Boolean,
        isSign: Boolean,
        asJsonContent: Boolean,
        params: RequestParams?,
        callback: IResponseCallback
    ) {
        GlobalScope.launch {
            if (isNeedLogin) {
                hasExpired()
            }
            withContext(Dispatchers.Main) {
                getRequest(url, isNeedLogin, isAddHeader, isSign, asJsonContent, params, callback)
            }
        }
    }

    /**
     * Returns null and sends nothing when there is no callback. The request is always built on a
     * new RequestParams, and the caller's object is used only as a source of values.
     */
    private fun getRequest(url: String, isNeedLogin: Boolean, isAddHeader: Boolean, isSign:Boolean, asJsonContent: Boolean,
                          params: RequestParams?, callback: IResponseCallback?): Callback.Cancelable? {
        if (callback == null) {
            return null
        }
        // Only the from-source header and the query parameters are taken from the caller's params.
        // No other header and no body is carried over.
        val requestParams = RequestParams()
        requestParams.uri = url

        if (params != null) {
            val source = params.headers?.find { it.key == "from-source" }
            if (source != null) {
                // The header value is cast to String, so that header must hold a String.
                requestParams.addHeader(source.key, source.value as String)
            }
        }
        if (isAddHeader) {
            addCommonHeaderParams(requestParams, isNeedLogin)
        }
        // The signature parameters are added to the caller's params, not the copy. Because this
        // runs before the query loop below, the loop copies them over encoded with everything
        // else.
        if (isSign) {
            ParamsUtil.addCommonSignQueryParams(params)
        }

        requestParams.isAsJsonContent = asJsonContent

        try {
            // A null params adds no query parameters. Each value is URL-encoded as UTF-8, and a
            // null value becomes "".
            for (param in params?.queryStringParams.orEmpty()) {
                requestParams.addQueryStringParameter(
                    param.key, URLEncoder.encode(
                        param.valueStrOrEmpty, "UTF-8"
                    )
                )
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        // Stage 0 marks the start of the timing event, and each completion path sends stage 1 for
        // the same url.
        UMEventUtils.setHttpTimeDCEvent(url, 0)
        logRequestParams(requestParams, "get请求")

        // xutils calls back on the main thread, and parseResponseJson relies on that for its
        // first, synchronous part.
        return x.http().get(requestParams, object : Callback.CommonCallback<String> {
            override fun onSuccess(result: String?) {
                UMEventUtils.setHttpTimeDCEvent(requestParams.uri, 1)
                parseResponseJson(url, requestParams, result, callback)
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                ex.printStackTrace()
                UMEventUtils.setHttpTimeDCEvent(url, 1)
                // The failure code comes from the exception type. An HttpException gives its
                // status, so a 500 becomes "500". A socket timeout gives 100001, and anything else
                // gives -1000. The callback then gets both onFail forms.
                val errorCode = when(ex) {
                    is HttpException -> ex.code
                    is SocketTimeoutException -> 100001
                    else -> -1000
                }
                callback.onFail(java.lang.Exception("Code:" + errorCode + "  Msg:" + ex.message))
                callback.onFail(
                    ex.message,
                    errorCode.toString()
                )
                TLog.i("bcf", "║ $errorCode <-- $url")
                TLog.i("bcf", "║ msg:" + ex.message)
                TLog.i("bcf", "║ \n\n\n")
            }

            // Cancellation and finish are ignored, so the callback hears nothing when a request is
            // cancelled.
            override fun onCancelled(cex: Callback.CancelledException) {
            }

            override fun onFinished() {
            }

        })
    }

    fun post(
        url: String,
        params: RequestParams?,
        callback: IResponseCallback
    ) {
        post(url, true, params, callback)
    }

    fun post(
        url: String,
        isNeedLogin: Boolean,
        params: RequestParams?,
        callback: IResponseCallback
    ) {
        post(url, isNeedLogin, true, params, callback)
    }

    fun post(
        url: String,
        isNeedLogin: Boolean,
        asJsonContent: Boolean,
        params: RequestParams?,
        callback: IResponseCallback
    ) {
        post(url, isNeedLogin,true,true, asJsonContent, params, callback)
    }

    /**
     * Same flow as the full get: a blocking token check off the main thread, then the send on the
     * main thread.
     */
    fun post(
        url: String,
        isNeedLogin: Boolean,
        isAddHeader: Boolean,
        isSign: Boolean,
        asJsonContent: Boolean,
        params: RequestParams?,
        callback: IResponseCallback
    ) {
        GlobalScope.launch {
            if (isNeedLogin) {
                hasExpired()
            }
            withContext(Dispatchers.Main) {
                postRequest(url, isNeedLogin, isAddHeader, isSign, asJsonContent, params, callback)
            }
        }
    }

    /**
     * Unlike getRequest, this reuses the caller's RequestParams when one is given. The uri,
     * signature, headers and JSON flag are all written onto the caller's object.
     */
    private fun postRequest(url: String, isNeedLogin: Boolean, isAddHeader: Boolean, isSign:Boolean, asJsonContent: Boolean,
                          params: RequestParams?, callback: IResponseCallback?): Callback.Cancelable? {
        if (callback == null) {
            return null
        }
        val tmpParams = params ?: RequestParams()
        tmpParams.uri = url
        // Here signing happens before the common headers are added, and it works on the object
        // that is actually sent.
        if (isSign) {
            ParamsUtil.addCommonSignQueryParams(tmpParams)
        }

        if (params != null) {
            val source = params.headers?.find { it.key == "from-source" }
            if (source != null) {
                tmpParams.addHeader(source.key, source.value as String)
            }
        }

        if (isAddHeader) {
            addCommonHeaderParams(tmpParams, isNeedLogin)
        }

        tmpParams.isAsJsonContent = asJsonContent

        UMEventUtils.setHttpTimeDCEvent(url, 0)

        logRequestParams(tmpParams, "post请求")

        return x.http().post(tmpParams, object : Callback.CommonCallback<String> {
            override fun onSuccess(result: String?) {
                UMEventUtils.setHttpTimeDCEvent(url, 1)
                parseResponseJson(url, tmpParams, result, callback)
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                ex.printStackTrace()
                UMEventUtils.setHttpTimeDCEvent(url, 1)
                val errorCode = when(ex) {
                    is HttpException -> ex.code
                    is SocketTimeoutException -> 100001
                    else -> -1000
                }
                callback.onFail(java.lang.Exception("Code:" + errorCode + " Msg:" + ex.message))
                callback.onFail(
                    ex.message,
                    errorCode.toString()
                )
                TLog.i("bcf", "║ $errorCode <-- $url")
                TLog.i("bcf", "║ msg:" + ex.message)
                TLog.i("bcf", "║ \n\n\n")
            }

            override fun onCancelled(cex: Callback.CancelledException) {
            }

            override fun onFinished() {
            }

        })
    }

    /**
     * Synchronized on the instance, and refreshToken shares the same lock, so only one refresh
     * runs at a time. lastRequestTime is set before the network call. Callers waiting on the lock
     * then find the twelve-hour window fresh and return true without sending a second refresh.
     */
    @Synchronized
    fun hasExpired(): Boolean {
        val isLogin = LMS.getInstance().isLogin()
        TLog.i("bcf", "hasExpired  是否登录= " + isLogin)
        // 本地是否有用户信息
        if (!isLogin) {
            TLog.i("bcf", "自动登录失败：本地无用户信息")
            return false
        }
        return try {
            // Credentials and the stored refresh token are read from the account helper. The key
            // "REFRESH_TOKE" must match the key written in the Bundle below and in refreshToken.
            val amh = LMS.getInstance().getAccountManagerHelper()
            val email = LMS.getInstance().getLoginName()
            val pass = LMS.getInstance().getLoginPass()
            val refreshToken = amh.getAccountDataByKey("REFRESH_TOKE", true)
            //是否需要刷新token，每十二小时(本地判断)
            val timeStamp = TimeManager.getInstance().serviceTime
            // Both times are milliseconds cut down to seconds, and 12 * 3600 is 43200 s. With
            // serviceTime 1,000,000,000 and lastRequestTime 999,000,000, the gap is 1000 s, so no
            // refresh. While lastRequestTime is still 0, the first login request always refreshes.
            if (timeStamp / 1000 - lastRequestTime / 1000 < 12 * 3600) {
                TLog.i("bcf", "自动登录：token有效")
                return true
            }
            // This is set before the call, so a failed refresh still suppresses new attempts
            // through this path for twelve hours.
            lastRequestTime = TimeManager.getInstance().serviceTime
            // 构建登录参数
            val loginParams = RequestParams()
            loginParams.addQueryStringParameter("grant_type", "refresh_token")
            loginParams.addQueryStringParameter("scope", "server")
            loginParams.addQueryStringParameter("refresh_token", refreshToken)
            loginParams.uri = UrlConstant.URL_REFRESH_TOKEN

            ParamsUtil.addCommonSignQueryParams(loginParams)
            //增加Json提交的方式
            loginParams.isAsJsonContent = true
            //手动添加request headers
            addCommonHeaderParams(loginParams, false)
            // postSync blocks the current thread until LoginInfo is parsed, so this must only run
            // off the main thread, as get and post arrange.
            val loginInfo: LoginInfo? = x.http().postSync(loginParams, LoginInfo::class.java)
            // 反序列化解析数据
            if (loginInfo != null && !TextUtils.isEmpty(loginInfo.access_token)) {
                val userInfo = LMS.getInstance().getLocalUserInfo()
                // The Bundle becomes the account data. LOGIN_TIME uses the device clock, unlike
                // the server-based times used elsewhere.
                val data = Bundle()
                data.putString("EMAIL", email)
                data.putString("TOKEN", loginInfo.access_token)
                data.putString("PASS", pass)
                data.putString("REFRESH_TOKE", loginInfo.refresh_token)
                data.putString(
                    "TOKEN_EXPIRES",
                    loginInfo.expires_in.toString()
                )
                data.putString("SCOPE", loginInfo.scope)
                data.putString("LICENSE", loginInfo.license)
                data.putString("USER_ID", LMS.getInstance().getUserID())
                data.putString("DORRITRO_ID", LMS.getInstance().getDorritroId())
                data.putString("LOGIN_TIME", System.currentTimeMillis().toString())
                data.putString(
                    "LOGIN_TYPE",
                    LMS.getInstance().getLoginAccountType().toString() + ""
                )

                // Login is checked again in case a logout happened during the network call, so no
                // account is written back for a logged-out user.
                if (LMS.getInstance().isLogin() == false) {
                    return false
                }

                // The same data is saved under two account names, the user's email and the default
                // name. The method returns true only when both writes succeed.
                val flag = amh.addAccountExplicitly(data, email, pass)
                val flag1 =
                    amh.addAccountExplicitly(
                        data,
                        Config.KEY_DEFAULT_ACCOUNT_NAME,
                        ""
                    )
                if (flag && flag1) {
                    TLog.i(
                        "bcf",
                        "自动登录成功：$email"
                    )
                    // 保存用户信息
                    if (userInfo != null) {
                        LMS.getInstance().getAccountManagerHelper().updatePersonData(userInfo)
                    }
                    true
                } else {
                    false
                }
            } else {
                // An empty or missing access token clears the session. A throwable below does
                // the same, except a network failure, which keeps the session.
                LMS.getInstance().logout()
                TLog.i("bcf", "自动登录异常,解析报错")
                false
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // HttpException is named first, so it always logs out whatever its supertype. Any
            // other IOException, such as a timeout, leaves the session in place.
            if (e is HttpException || e !is IOException) {
                LMS.getInstance().logout()
            }
            TLog.i("bcf", "自动登录异常，" + e.message)
            false
        }
    }

    /**
     * Called on the main thread from the xutils callbacks. The time check, logging and empty check
     * run synchronously, and JSON parsing moves to responseParseScope.
     */
    private fun parseResponseJson(httpUrl: String, requestParams: RequestParams?, responseJson: String?, callback: IResponseCallback?) {
        validateTime(httpUrl)
        logResponse(httpUrl, responseJson)

        try {
            // A null or empty body fails with code -1000 before any parsing.
            if (TextUtils.isEmpty(responseJson)) {
                callback?.onFail(
                    java.lang.Exception("Code:-1000 Msg:response is null!"))
                callback?.onFail(
                    "response is null!",
                    "-1000"
                )
                return
            }

            // 以下接口不需要拦截token相关逻辑, 自行处理接口内容
            if (httpUrl == UrlConstant.URL_LOGIN || httpUrl == UrlConstant.URL_REFRESH_TOKEN) {
                // These two URLs must match exactly. Their callbacks get the raw body
                // synchronously, with no 401 handling or normalization.
                callback?.onResponse(responseJson)
                return
            }

            // Everything in this coroutine runs on the single parse thread. Each callback is
            // switched back to the main thread with withContext.
            responseParseScope.launch {
                try {
                    val jsonObject = JSONObject.parseObject(responseJson)
                    // A body with no "code" key is a -1000 failure, even if it is otherwise valid
                    // JSON.
                    if (!jsonObject.containsKey("code")) {
                        withContext(Dispatchers.Main) {
                            callback?.onFail(
                                java.lang.Exception("Code:-1000 code not found"))
                            callback?.onFail(
                                "code not found",
                                "-1000"
                            )
                        }
                        return@launch
                    }

                    val code: Int? = jsonObject.getInteger("code")
                    // This branch does not return, so a non-401 reply first gets onResponseNew
                    // with the raw JSON and then also gets onResponse with the normalized JSON
                    // below. For example, {"code":0} triggers both. A 401 from the oauth token URL
                    // is passed through this way instead of starting a refresh.
                    if (code == null || 401 != code || httpUrl.contains("api/v1/auth/oauth/token")) {
                        withContext(Dispatchers.Main) {
                            callback?.onResponseNew(responseJson)
                        }
                    } else {
                        // The refresh runs in its own coroutine, so the single parse thread stays
                        // free. The callback gets no 401 here, because refreshToken later delivers
                        // either the retried result or the failure.
                        GlobalScope.launch {
                            refreshToken(requestParams, responseJson, callback)
                        }
                        // The headers, body and query of the failed request are packed as JSON for
                        // the analytics event.
                        val errorObject = JSONObject()
                        if (requestParams != null) {
                            errorObject["header"] = requestParams.headers
                            errorObject["bodyParams"] = requestParams.bodyContent
                            errorObject["queryParams"] = requestParams.queryStringParams
                        }
                        withContext(Dispatchers.Main) {
                            UMEventUtils.setHttpDCEvent(httpUrl, errorObject.toJSONString(), responseJson)
                        }
                        return@launch
                    }

                    // Null msg and data become "", so the output, written with WriteMapNullValue,
                    // has empty strings there. For example, {"code":0,"msg":null} becomes
                    // {"code":0,"data":"","msg":"",...} with serverTime added.
                    val responseBean: ResponseBean<*> = JSONObject.parseObject(responseJson, ResponseBean::class.java)
                    if (responseBean.msg == null) {
                        responseBean.msg = ""
                    }
                    if (responseBean.data == null) {
                        responseBean.data = ""
                    }
                    responseBean.serverTime = this@HttpProxy.serverTime
                    val returnJson = JSONObject.toJSONString(responseBean, SerializerFeature.WriteMapNullValue)

                    withContext(Dispatchers.Main) {
                        // Each normalized reply restarts the twelve-hour window in hasExpired, so
                        // steady traffic puts off the next proactive refresh.
                        lastRequestTime = TimeManager.getInstance().serviceTime
                        callback?.onResponse(returnJson)
                    }

                    // The callback has already been called by this point, and the rest only
                    // reports analytics.
                    if (responseBean.code != LMS.SUCCESS) {
                                val urlInfo: MutableMap<String, String> = HashMap()
                                if (httpUrl.startsWith("http://")) {
                                    urlInfo["URL"] = httpUrl.replace("http://", "")
                                } else {
                                    urlInfo["URL"] = httpUrl.replace("https://", "")
                                }
                                val errorObject = JSONObject()
                                if (requestParams != null) {
                                    errorObject["header"] = requestParams.headers
                                    errorObject["bodyParams"] = requestParams.bodyContent
                                    errorObject["queryParams"] = requestParams.queryStringParams
                                }
                        withContext(Dispatchers.Main) {
                                    UMEventUtils.setHttpDCEvent(httpUrl, errorObject.toJSONString(), responseJson)
                                    UMEventUtils.onEventObject(LMS.mContext, "Event_LoadingFail", urlInfo)
                                }
                            } else {
                        withContext(Dispatchers.Main) {
                                    UMEventUtils.setHttpDCEvent(httpUrl)
                        }
                            }
                } catch (e: JSONException) {
                    // Only a JSONException from parsing becomes a -1000 failure. Other throwables
                    // end this coroutine, and SupervisorJob keeps the scope alive for later
                    // replies.
                    e.printStackTrace()
                    withContext(Dispatchers.Main) {
                        callback?.onFail(java.lang.Exception("Code:-1000 Msg:" + e.message))
                        callback?.onFail(
                            e.message,
                            "-1000"
                        )
                    }
                }
            }
        } catch (e: JSONException) {
            // This outer catch covers only the synchronous steps before launch, because exceptions
            // inside the coroutine do not reach it.
            e.printStackTrace()
            callback?.onFail(java.lang.Exception("Code:-1000 Msg:" + e.message))
            callback?.onFail(
                e.message,
                "-1000"
            )
        }
    }

    /**
     * Milliseconds of TimeManager server time. It starts at 0, hasExpired sets it before a
     * refresh, and each normalized reply sets it again.
     */
    var lastRequestTime: Long = 0

    /**
     * Unlike hasExpired, this refresh also requires user_info with a non-empty dorritroId. Otherwise
     * it is treated as a failure, and the caller gets the original 401 message.
     */
    @Synchronized
    private fun refreshToken(requestParams: RequestParams?, responseJson: String?, callback: IResponseCallback?): Boolean {
        TLog.i("bcf", "--refreshToken-1-ThreadName=" + Thread.currentThread().name)
        // The 401 reply is parsed again here only so its msg can go into the failure callbacks. A
        // null msg becomes "".
        val reponseBean: ResponseBean<*> = JSONObject.parseObject(responseJson, ResponseBean::class.java)
        if (reponseBean.msg == null) {
            reponseBean.msg = ""
        }
        val url: String? = requestParams?.uri
        if (!LMS.getInstance().isLogin()) {
            coroutineScope.launch {
                callback?.onFail(Exception("Code:401 Msg:" + reponseBean.msg))
                callback?.onFail(reponseBean.msg, "401")
            }
            return false
        }
        // The refresh request is built the same way as in hasExpired: refresh_token grant, server
        // scope, signed, JSON body, and Basic auth from the token URL suffix.
        return try {
            val amh = LMS.getInstance().getAccountManagerHelper()
            val email = LMS.getInstance().getLoginName()
            val pass = LMS.getInstance().getLoginPass()
            val refreshToken = amh.getAccountDataByKey("REFRESH_TOKE", true)
            // 构建登录参数
            val params = RequestParams()
            params.addQueryStringParameter("grant_type", "refresh_token")
            params.addQueryStringParameter("scope", "server")
            params.addQueryStringParameter("refresh_token", refreshToken)
            params.uri = UrlConstant.URL_REFRESH_TOKEN

            ParamsUtil.addCommonSignQueryParams(params)
            //增加Json提交的方式
            params.isAsJsonContent = true
            //手动添加request headers
            addCommonHeaderParams(params, false)
            // A blocking call, allowed here because this method runs on a background coroutine.
            val loginInfo: LoginInfo? = x.http().postSync(params, LoginInfo::class.java)
            // 反序列化解析数据
            if (loginInfo == null || TextUtils.isEmpty(loginInfo.access_token) || loginInfo.user_info == null
                || TextUtils.isEmpty(loginInfo.user_info.dorritroId)
            ) {
                coroutineScope.launch {
                    TLog.i("bcf", "刷新token异常,解析报错")
                    TLog.i("bcf", "--refreshToken-3-ThreadName=" + Thread.currentThread().name)
                    refreshTokenFail(url, reponseBean, callback)
                }
                return false
            }

            // The new tokens are written both to the local user record and to the account data,
            // together with the refresh time in server milliseconds.
            val userInfo = LMS.getInstance().getLocalUserInfo()
            userInfo.token = loginInfo.access_token
            userInfo.refreshToken = loginInfo.refresh_token
            userInfo.expiresIn = loginInfo.expires_in
            LMS.getInstance().updatePersonData(userInfo)

            amh.setAccountDataByKey("TOKEN", loginInfo.access_token, true)
            amh.setAccountDataByKey(
                "REFRESH_TOKE",
                loginInfo.refresh_token,
                true
            ) //保存刷新的新的token
            //保存刷新token的时间
            amh.setAccountDataByKey(
                "LAST_REFRESH_TOKEN_TIME",
                TimeManager.getInstance().serviceTime.toString(),
                true
            )
            // POST requests are resent as POST. Every other method goes through the GET path.
            if (requestParams?.method == HttpMethod.POST) {
                val accessToken = loginInfo.access_token
                postRequestAgain(requestParams, accessToken, callback)
            } else {
                val accessToken = loginInfo.access_token
                getRequestAgain(requestParams, accessToken, callback)
            }
            true
        } catch (e: Throwable) {
            e.printStackTrace()
            coroutineScope.launch {
                TLog.i("bcf", "--refreshToken-4-ThreadName=" + Thread.currentThread().name)
                refreshTokenFail(url, reponseBean, callback)
                TLog.i("bcf", "刷新token异常，" + e.message)
            }
            false
        }
    }

    /**
     * Called on the main thread. It reports the original 401 message twice and always logs out. It
     * then opens the login screen, unless the URL matches one of the listed gateway or push paths
     * or a login already exists. For example, ".../pushTerminal/add" logs out with no login
     * screen.
     */
    private fun refreshTokenFail(url: String?, reponseBean: ResponseBean<*>, callback: IResponseCallback?) {
        callback?.onFail(Exception("Code:401 Msg:" + reponseBean.msg))
        callback?.onFail(reponseBean.msg, "401")
        LMS.getInstance().logout()

        if (url!!.contains("/gateway/authLogin")) {
            return
        }

        if (url!!.contains("gateway/login")) {
            return
        }

        if (url!!.contains("/gateway/adInitiate")) {
            return
        }
        if (url!!.contains("/gateway/authGateway")) {
            return
        }
        if (url!!.contains("/gateway/trackResponse")) {
            return
        }
        if (url!!.contains("/gateway/querySgwRights")) {
            return
        }
        if (url!!.contains("gateway/querySoftExpire")) {
            return
        }
        if (url!!.contains("pushTerminal/remove")) {
            return
        }
        if (url!!.contains("pushTerminal/add")) {
            return
        }

        // Even after the logout above, an existing login stops the login screen from opening.
        if (LMS.getInstance().isLoginExists()) {
            return
        }
        LMS.getInstance().activityLogin()
    }

    /**
     * Resends the same RequestParams that failed. setHeader replaces the old bearer header rather
     * than adding a second one.
     */
    private fun getRequestAgain(params: RequestParams?, token: String, callback: IResponseCallback?): Callback.Cancelable? {
        if (callback == null) {
            return null
        }
        params?.setHeader("Authorization", "Bearer $token")
        ParamsUtil.addCommonSignQueryParams2(params)
        //流程埋点
        UMEventUtils.setHttpTimeDCEvent(params?.uri, 0)
        logRequestParams(params, "get请求")
        // The reply goes back through parseResponseJson, including its 401 handling, so a second
        // 401 starts another refresh.
        return x.http().get(params, object : Callback.CommonCallback<String> {
            override fun onSuccess(result: String?) {
                //流程埋点
                UMEventUtils.setHttpTimeDCEvent(params?.uri, 1)
                // params is taken to be non-null by this point.
                val url = params!!.uri
                parseResponseJson(url, params, result, callback)
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                ex.printStackTrace()
                UMEventUtils.setHttpTimeDCEvent(params?.uri, 1)
                val errorCode = when(ex) {
                    is HttpException -> ex.code
                    is SocketTimeoutException -> 100001
                    else -> -1000
                }
                callback.onFail(java.lang.Exception("Code:" + errorCode + "  Msg:" + ex.message))
                callback.onFail(
                    ex.message,
                    errorCode.toString()
                )
                TLog.i("bcf", "║ $errorCode <-- ${params?.uri}")
                TLog.i("bcf", "║ msg:" + ex.message)
                TLog.i("bcf", "║ \n\n\n")
            }

            override fun onCancelled(cex: Callback.CancelledException) {
            }

            override fun onFinished() {
            }

        })
    }

    /**
     * Same as getRequestAgain for POST, except that the request is logged before the timing event
     * starts.
     */
    private fun postRequestAgain(params: RequestParams?, token: String, callback: IResponseCallback?): Callback.Cancelable? {
        if (callback == null) {
            return null
        }
        params?.setHeader("Authorization", "Bearer $token")
        ParamsUtil.addCommonSignQueryParams2(params)

        logRequestParams(params, "post请求")
        //流程埋点
        UMEventUtils.setHttpTimeDCEvent(params?.uri, 0)

        return x.http().post(params, object : Callback.CommonCallback<String> {
            override fun onSuccess(result: String?) {
                //流程埋点
                UMEventUtils.setHttpTimeDCEvent(params?.uri, 1)
                val url = params!!.uri
                parseResponseJson(url, params, result, callback)
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                ex.printStackTrace()
                UMEventUtils.setHttpTimeDCEvent(params?.uri,1)
                val errorCode = when(ex) {
                    is HttpException -> ex.code
                    is SocketTimeoutException -> 100001
                    else -> -1000
                }
                callback.onFail(java.lang.Exception("Code:" + errorCode + " Msg:" + ex.message))
                callback.onFail(
                    ex.message,
                    errorCode.toString()
                )
                TLog.i("bcf", "║ $errorCode <-- ${params?.uri}")
                TLog.i("bcf", "║ msg:" + ex.message)
                TLog.i("bcf", "║ \n\n\n")
            }

            override fun onCancelled(cex: Callback.CancelledException) {
            }

            override fun onFinished() {
            }

        })
    }


    /**
     * 打印返回结果
     */
    private fun logResponse(url: String, response: String?) {
        // Called for every reply before the empty check, so empty bodies are logged too. The 200
        // is fixed text.
        TLog.n("bcf", "║ 200 <-- $url")
        TLog.n("bcf", "║ response :$response")
        TLog.n("bcf", "║ \n\n\n")
    }

    /**
     * 打印请求参数
     */
    private fun logRequestParams(params: RequestParams?, requestType: String) {
        // Null params logs nothing.
        if (params == null) {
            return
        }
        try {
            TLog.n("bcf", "║-->  $requestType " + params.uri)
            TLog.n("bcf", "║ request params:")
            TLog.n("bcf", "║ header:")
            // Header values other than Authorization are printed in full.
            for (header in params.headers) {
                // 不打印认证信息
                val value = if (header.key == "Authorization") "***" else header.value
                TLog.n(
                    "bcf",
                    "║   " + header.key + " -> " + value
                )
            }
            TLog.n("bcf", "║ body params:")
            val bodyParams = params.bodyParams
            if (!TextUtils.isEmpty(params.bodyContent)) {
                TLog.n("bcf", "║   " + params.bodyContent)
            }
            for (p in bodyParams) {
                TLog.n(
                    "bcf",
                    "║   " + p.key + " -> " + p.value
                )
            }
            TLog.n("bcf", "║ query params:")
            for (param in params.queryStringParams) {
                TLog.n(
                    "bcf",
                    "║   " + param.key + " -> " + param.value
                )
            }
        } catch (e: Exception) {
            // Any exception while logging becomes this single line and is never rethrown, so
            // logging cannot break a request.
            TLog.n("bcf",
                "数据异常")
        }

    }

    /**
     * Returns true only when it shows the dialog. parseResponseJson ignores the result.
     */
    private fun validateTime(httpUrl: String): Boolean {
        TLog.i("bcf", "时间间隔：   " + timeInterval)
        // 服务器时间和本地时间相隔过大时，弹框校正时间
        if (httpUrl != UrlConstant.URL_USER_STATEMENT && httpUrl != UrlConstant.GET_SERVICE_TIME_URL
            && !mIsCheckTime) {
            // The check applies only to logged-in users. It also needs timeInterval strictly above
            // 50000, so 60000 shows the dialog and 50000 does not.
            if (LMS.getInstance().isLogin()) {
                if (timeInterval > 50000L) {
                    // With no current activity, nothing is shown and mIsCheckTime stays false, so
                    // the next reply checks again.
                    val activity = SystemUtil.getCurrentActivity()
                    if (activity != null) {
                        val dialog = VciClassicDialog(activity)
                        dialog.setTitleGone()
                        dialog.setMessage(
                            activity.getString(R.string.correct_time_tips),
                            3
                        )
                        dialog.setRightListener(R.string.lms_app_ok,null)
                        dialog.show()
                        // Set only after the dialog is shown, which stops it from appearing again
                        // for later replies.
                        mIsCheckTime = true
                        return true
                    }
                }
            }
        }
        // Excluded URLs, an earlier check, logout, a small interval or no activity all lead here.
        return false
    }
}

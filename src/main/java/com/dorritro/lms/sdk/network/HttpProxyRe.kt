/*
 * Wraps OkHttp so that the rest of the SDK can send GET, JSON POST and multipart upload requests
 * and get results back through OnRequestCallback. Each public entry point turns its arguments into
 * a Request, with the isSign and isNeedLogin header strings, query parameters and an optional
 * body, and then hands it to doRequest. doRequest enqueues the request on a shared client, which
 * is built lazily under clientLock. The response is handled on the main thread: the handler
 * records the device-to-server clock gap, may show the clock warning once through validateTime,
 * parses the body into a ResponseBean and reports it. Token refresh uses a separate client with
 * short timeouts. mRefreshTokenFuture lets concurrent synchronous callers share one refresh.
 */
package com.dorritro.lms.sdk.network

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.GsonUtils
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.UrlConstant
import com.dorritro.lms.sdk.bean.LogFileParamsBean
import com.dorritro.lms.sdk.bean.LoginInfo
import com.dorritro.lms.sdk.bean.MobileInfoBean
import com.dorritro.lms.sdk.bean.PersonInfoBean
import com.dorritro.lms.sdk.network.intercept.ExpiredInterceptor
import com.dorritro.lms.sdk.network.intercept.HeaderInterceptor
import com.dorritro.lms.sdk.network.intercept.LogInterceptor
import com.dorritro.lms.sdk.network.intercept.QueryParamsInterceptor
import com.dorritro.lms.sdk.network.intercept.TimeoutInterceptor
import com.dorritro.lms.sdk.utils.LanguageUtil
import com.dorritro.lms.sdk.utils.SystemUtil
import com.dorritro.lms.sdk.utils.TimeManager
import com.dorritro.lms.sdk.utils.UMEventUtils
import com.dorritro.lms.sdk.weiget.VciClassicDialog
import com.dorritro.lms.sdk.xutils.ex.HttpException
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.concurrent.ExecutionException
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import javax.net.SocketFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer

/**
 * The log(...) calls throughout come from ILogger. The object also acts as a CoroutineScope on
 * Dispatchers.Default, but every method shown here switches threads with runBlocking instead.
 */
object HttpProxyRe : ILogger, CoroutineScope by CoroutineScope(Dispatchers.Default) {
    /**
     * All three defaults are in milliseconds, so 30000 means 30 s. createClient uses them whenever
     * a caller passes null for the matching timeout.
     */
    private const val TIMEOUT_READ: Long = 30000
    private const val TIMEOUT_CONNECT: Long = 30000
    private const val TIMEOUT_WRITE: Long = 30000

    /** 上次请求成功时的服务器时间戳, 毫秒为单位  */
    var lastRequestTime: Long = 0

    var lastElapsedRealtime: Long = 0

    /**
     * 设备时间和服务器时间差
     */
    private var timeInterval: Long = 0


    /**
     * 服务器返回时间
     */
    var serverTime: String = ""

    /**
     * 是否检测过时间
     */
    private var mIsCheckTime = false

    /**
     * okhttp Client
     */
    @Volatile
    private var mOkHttpClient: OkHttpClient? = null
    private val clientLock = Any()

    /**
     * 初始网络模型，仅第一次动态设置网络模型时用于拾取，不是每次；app 存活期间只允许拾取一次
     */
    private var mOriginSocketFactory: SocketFactory? = null

    /**
     * Holds the task of the synchronous refresh that is running or finished most recently.
     * refreshToken reads and replaces it under synchronized(this), and isDone tells whether a
     * refresh is still in flight.
     */
    private var mRefreshTokenFuture: FutureTask<String?>? = null

    /**
     * 异步刷新 token 的任务
     */
    private var mRefreshTokenFutureCallBack: FutureTask<String>? = null

    /**
     * 刷新Token 专用okhttp
     */
    private var mRefreshTokenClient: OkHttpClient? = null
    /**
     * okhttp 参数配置
     * @param timeoutConnect 为连接超时时间(默认30 * 1000ms)
     * @param timeoutRead 为读取超时时间(默认30* 1000ms)
     * @param timeoutWrite 为发送超时时间(默认30* 1000ms)
     * @param socketFactory 为网络请求模型
     */
    fun init(
        timeoutConnect: Long? = null,
        timeoutRead: Long? = null,
        timeoutWrite: Long? = null,
        socketFactory: SocketFactory? = null
    ) {
        // Replaces the shared client outright. Calls already enqueued finish on the old client,
        // and only later doRequest calls pick up the new one. mOriginSocketFactory is left as it
        // is.
        synchronized(clientLock) {
            mOkHttpClient = createClient(timeoutConnect, timeoutRead, timeoutWrite, socketFactory)
        }
    }

    /**
     * OkHttp runs application interceptors in the order they are added. QueryParamsInterceptor
     * therefore sees each request first, and the log interceptor, added last, sees the request
     * after the other four have handled it and sees the raw response before them.
     */
    private fun createClient(
        timeoutConnect: Long? = null,
        timeoutRead: Long? = null,
        timeoutWrite: Long? = null,
        socketFactory: SocketFactory? = null
    ): OkHttpClient {
        val build = OkHttpClient.Builder()
            .connectTimeout(timeoutConnect ?: TIMEOUT_CONNECT, TimeUnit.MILLISECONDS)
            .readTimeout(timeoutRead ?: TIMEOUT_READ, TimeUnit.MILLISECONDS)
            .writeTimeout(timeoutWrite ?: TIMEOUT_WRITE, TimeUnit.MILLISECONDS)
        build.addInterceptor(QueryParamsInterceptor())
        build.addInterceptor(TimeoutInterceptor())
        build.addInterceptor(HeaderInterceptor())
        build.addInterceptor(ExpiredInterceptor())
        build.addInterceptor(getLogIntercept())
        // A socket factory is set only when one is given. Otherwise OkHttp's default factory stays
        // in place.
        socketFactory?.let { build.socketFactory(it) }
        return build.build()
    }

    /**
     * Uses double-checked locking. The lock is taken only while the client is still null, and
     * inside the lock null is checked again so that two racing threads build a single client.
     */
    private fun getOrCreateClient(): OkHttpClient {
        // 先快速检验一下，不需要锁
        mOkHttpClient?.let {
            return it
        }
        return synchronized(clientLock) {
            if (mOkHttpClient == null) {
                // 加锁再做一个判断，检查是否被初始化
                mOkHttpClient = createClient()
            }
            // This cannot be null here, because the branch above assigns the field while the same
            // lock is held.
            mOkHttpClient!!
        }
    }

    /**
     * 更新网络请求模型
     * @param socketFactory 为网络请求模型
     */
    fun updateSocketFactory(socketFactory: SocketFactory? = null) {
        // There are three cases. A non-null factory rebuilds the client with it. A null factory
        // after an origin has been recorded rebuilds the client with that origin, which switches
        // back. A null factory with no origin does nothing, returns null and logs nothing.
        // Example: updateSocketFactory(F) first records the client's current default factory as
        // the origin and installs F, and a later updateSocketFactory() restores that origin.
        val finalOkhttp: OkHttpClient? = synchronized(clientLock) {
            when {
                socketFactory != null || mOriginSocketFactory != null -> {
                    val client = mOkHttpClient ?: createClient().also { mOkHttpClient = it }
                    // The origin is captured only on the first effective call. Later calls,
                    // including calls made after init has built a client with another factory,
                    // keep the first recorded value.
                    if (mOriginSocketFactory == null) {
                        // 第一次记录原始网络模型，以便切回初始网络模型
                        mOriginSocketFactory = client.socketFactory
                    }
                    // newBuilder keeps the timeouts and interceptors of the current client. Only
                    // the socket factory changes.
                    mOkHttpClient = client.newBuilder()
                        .socketFactory(socketFactory ?: mOriginSocketFactory!!)
                        .build()
                    mOkHttpClient
                }

                else -> null
            }
        }
        finalOkhttp?.let {
            log("网络模型：" + it.socketFactory.toString())
        }
    }

    /**
     * Delegates with params = null. isSign is therefore null, and it goes out as the header text
     * "null".
     */
    fun get(url: String, isNeedLogin: Boolean, callback: OnRequestCallback) {
        get(url, isNeedLogin, callback, null)
    }

    /**
     * The calling thread blocks in runBlocking(Dispatchers.IO) only while the request is built and
     * enqueued. The response arrives later through the callback. isAddHeader and asJsonContent are
     * not read here.
     */
    fun get(
        url: String, isNeedLogin: Boolean, callback: OnRequestCallback,
        params: Map<String, Any>? = null,
        isSign: Boolean? = null,
        isAddHeader: Boolean? = null,
        asJsonContent: Boolean? = null
    ) {
        runBlocking(Dispatchers.IO) {
            val request = Request.Builder()
            // These header strings travel with the request into the client's interceptor chain. A
            // null isSign becomes the text "null" through Boolean?.toString().
            request.addHeader("isSign", isSign.toString())
            request.addHeader("isNeedLogin", isNeedLogin.toString())
            // toHttpUrlOrNull returns null for a malformed URL or for a scheme other than
            // http/https. In that case onFailure gets call = null and code -1, and no request is
            // sent.
            val url1 = url.toHttpUrlOrNull()
            val builder = url1?.newBuilder()
            if (builder == null) {
                log("url 异常, 中断请求")
                callback.onFailure(
                    null,
                    -1,
                    "URL not match...",
                    Exception("URL not match...")
                )
                return@runBlocking
            }
            // Each value is converted with toString() and percent-encoded by addQueryParameter.
            // For example, mapOf("page" to 2) becomes ?page=2.
            params?.entries?.forEach {
                builder.addQueryParameter(it.key, it.value.toString())
            }
            // This call passes 0 before the request is built. doRequest calls it again with 1 in
            // both outcome handlers, so each request is bracketed by two events under the same url
            // string.
            UMEventUtils.setHttpTimeDCEvent(url, 0)
            request.url(builder.build())
            val call = request.build()
            doRequest(url, call, callback)
        }
    }

    /**
     * This changes the caller's RequestParams by adding the header before delegating, so a reused
     * params object keeps the header.
     */
    fun get(url: String, isNeedLogin: Boolean, params: RequestParams, callback: OnRequestCallback) {
        params.addHeader("isNeedLogin", isNeedLogin.toString())
        get(url, params, callback)
    }

    /**
     * Headers and query entries come from the RequestParams as strings, so this path adds no
     * isSign header of its own.
     */
    fun get(url: String, params: RequestParams, callback: OnRequestCallback) {
        val queryMap = params.getQuery()
        val headerMap = params.getHeader()
        runBlocking(Dispatchers.IO) {
            val request = Request.Builder()
            headerMap?.entries?.forEach {
                request.addHeader(it.key, it.value)
            }
            val url1 = url.toHttpUrlOrNull()
            val builder = url1?.newBuilder()
            if (builder == null) {
                log("url 异常, 中断请求")
                callback.onFailure(
                    null,
                    -1,
                    "URL not match...",
                    Exception("URL not match...")
                )
                return@runBlocking
            }
            queryMap?.entries?.forEach {
                builder.addQueryParameter(it.key, it.value)
            }
            UMEventUtils.setHttpTimeDCEvent(url, 0)
            // The per-call timeout from RequestParams is attached as the request's untyped tag,
            // where an interceptor can read it through request.tag(). Nothing in this object reads
            // it back.
            request.url(builder.build()).tag(params.getTimeout())
            val call = request.build()
            doRequest(url, call, callback)
        }
    }

    /**
     * runBlocking throws InterruptedException when the blocked thread is interrupted. The
     * annotation exposes this to Java callers.
     */
    @Throws(InterruptedException::class)
    fun post(
        url: String,
        isNeedLogin: Boolean,
        params: Map<String, Any>?,
        body: Any?,
        callback: OnRequestCallback?
    ) {
        post(url, isNeedLogin, callback, params, body)
    }

    @Throws(InterruptedException::class)
    fun post(
        url: String,
        params: Map<String, Any>?,
        body: Any?,
        callback: OnRequestCallback?
    ) {
        // This overload always sends isNeedLogin = true.
        post(url, true, callback, params, body)
    }

    @Throws(InterruptedException::class)
    fun post(
        url: String,
        isNeedLogin: Boolean, callback: OnRequestCallback?,
        params: Map<String, Any>? = null,
        body: Any? = null,
        isSign: Boolean? = null,
        isAddHeader: Boolean? = null,
        asJsonContent: Boolean? = null
    ) {
        runBlocking(Dispatchers.IO) {
            val request = Request.Builder()
            request.addHeader("isSign", isSign.toString())
            request.addHeader("isNeedLogin", isNeedLogin.toString())
            val url1 = url.toHttpUrlOrNull()
            val builder = url1?.newBuilder()
            if (builder == null) {
                log("url 异常, 中断请求")
                callback?.onFailure(
                    null,
                    -1,
                    "URL not match...",
                    Exception("URL not match...")
                )
                return@runBlocking
            }
            params?.entries?.forEach {
                builder.addQueryParameter(it.key, it.value.toString())
            }
            // A JSON media type is set only when there is a body. A null body posts an empty
            // string with no content type. For example, body = mapOf("a" to 1) is sent as {"a":1}
            // with application/json.
            val mediaType = if (body != null) "application/json".toMediaTypeOrNull() else null
            val requestBody = (body?.let { GsonUtils.toJson(it) } ?: "").toRequestBody(mediaType)
            UMEventUtils.setHttpTimeDCEvent(url, 0)
            request.url(builder.build()).method("POST", requestBody)
            val call = request.build()
            doRequest(url, call, callback)
        }
    }

    /**
     * Defaults isSign to true.
     */
    fun post(url: String, isNeedLogin: Boolean, params: RequestParams, callback: OnRequestCallback?) {
        post(url, isNeedLogin, true, params, callback)
    }

    fun post(
        url: String,
        isNeedLogin: Boolean,
        isSign: Boolean,
        params: RequestParams,
        callback: OnRequestCallback?
    ) {
        // Both flags are written into the caller's RequestParams as headers before the generic
        // RequestParams POST runs.
        params.addHeader("isNeedLogin", isNeedLogin.toString())
        params.addHeader("isSign", isSign.toString())
        post(url, params, callback)
    }

    /**
     * The body from RequestParams is a String and is sent as-is, without being serialized by Gson
     * again. The timeout is tagged onto the request as in the RequestParams GET.
     */
    fun post(url: String, params: RequestParams, callback: OnRequestCallback?) {
        val body = params.getBody()
        val queryMap = params.getQuery()
        val headerMap = params.getHeader()
        runBlocking(Dispatchers.IO) {
            val request = Request.Builder()
            headerMap?.entries?.forEach {
                request.addHeader(it.key, it.value)
            }
            val url1 = url.toHttpUrlOrNull()
            val builder = url1?.newBuilder()
            if (builder == null) {
                log("url 异常, 中断请求")
                callback?.onFailure(
                    null,
                    -1,
                    "URL not match...",
                    Exception("URL not match...")
                )
                return@runBlocking
            }
            queryMap?.entries?.forEach {
                builder.addQueryParameter(it.key, it.value)
            }
            val mediaType = if (body != null) "application/json".toMediaTypeOrNull() else null
            val requestBody = (body ?: "").toRequestBody(mediaType)
            UMEventUtils.setHttpTimeDCEvent(url, 0)
            request.url(builder.build())
                .method("POST", requestBody).tag(params.getTimeout())
            val call = request.build()
            doRequest(url, call, callback)
        }
    }

    /**
     * 上传日志文件
     */
    fun uploadLogFile(bean: LogFileParamsBean, callback: OnRequestCallback) {
        // A missing file is reported right away through onFailure with call = null and code -1,
        // before any multipart part is built.
        val file = File(bean.getFilePath())
        if (!file.exists()) {
            callback.onFailure(null, -1, "Log file not exits", Exception("Log file not exits"))
            return
        }
        // Phone details come from the JSON string that LMS holds. When LMS has no instance or the
        // string is empty, the four phone fields below are sent as empty strings.
        val mobileInfoBean: MobileInfoBean? =
            if (LMS.getInstance() != null && !TextUtils.isEmpty(LMS.getInstance().getMobileInfo())) {
                GsonUtils.fromJson(LMS.getInstance().getMobileInfo(), MobileInfoBean::class.java)
            } else {
                null
            }
        // Every null bean field becomes an empty form value, so every part is always present. For
        // localTime, the bean's value is used unless it is 0, in which case the TimeManager
        // service time is used instead. For example, getLocalTime() = 0 sends the current service
        // time.
        val requestBuilder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("sn", bean.getSn() ?: "")
            .addFormDataPart("carType", bean.getCarType() ?: "")
            .addFormDataPart("problem", bean.getProblem() ?: "")
            .addFormDataPart("remark", bean.getRemark() ?: "")
            .addFormDataPart("submitUserName", bean.getSubmitUserName() ?: "")
            .addFormDataPart("otherDescription", bean.getOtherDescription() ?: "")
            .addFormDataPart("logGenerationTime", bean.getLogGenerationTime() ?: "")
            .addFormDataPart(
                "file",
                file.name,
                file.asRequestBody("text/plain".toMediaTypeOrNull())
            )
            .addFormDataPart("titleType", bean.getTitleType() ?: "")
            .addFormDataPart("carSoftCode", bean.getCarSoftCode() ?: "")
            .addFormDataPart("carBrandName", bean.getCarBrandName() ?: "")
            .addFormDataPart("carModelPath", bean.getCarModelPath() ?: "")
            .addFormDataPart("carLanguageId", bean.getCarLanguageId() ?: "")
            .addFormDataPart("carModelSourceVersion", bean.getCarModelSourceVersion() ?: "")
            .addFormDataPart("mainCarVersion", bean.getMainCarVersion() ?: "")
            .addFormDataPart("linkCarVersion", bean.getLinkCarVersion() ?: "")
            .addFormDataPart("vin", bean.getVin() ?: "")
            .addFormDataPart("firmwareVersion", bean.getFirmwareVersion() ?: "")
            .addFormDataPart("bootVersion", bean.getBootVersion() ?: "")
            .addFormDataPart("hardwareVersion", bean.getHardwareVersion() ?: "")
            .addFormDataPart("uploadType", bean.getUploadType() ?: "")
            .addFormDataPart("logType", bean.getLogType() ?: "")
            .addFormDataPart("phoneSystemLanguageId", LanguageUtil.getPhoneSystemLanguageId())
            .addFormDataPart("phoneBrandName", mobileInfoBean?.brand ?: "")
            .addFormDataPart("phoneModelName", mobileInfoBean?.model ?: "")
            .addFormDataPart("phoneSystemVersion", mobileInfoBean?.phoneVersion ?: "")
            .addFormDataPart("appVersion", mobileInfoBean?.versionName ?: "")
            .addFormDataPart("appInfo", bean.getAppInfo() ?: "")
            .addFormDataPart("modelName", bean.getModelName() ?: "")
            .addFormDataPart("carYear", bean.getCarYear() ?: "")
            .addFormDataPart(
                "localTime",
                (if (bean.getLocalTime() != 0L) bean.getLocalTime() else TimeManager.getInstance()
                    .getServiceTime()).toString()
            )
            .build()
        // query is null, and isSign and isNeedLogin are left null, so uploadFile sends both
        // headers as "true".
        uploadFile(UrlConstant.URL_UPLOAD_LOG_FILE, requestBuilder, null, callback)
    }

    /**
     * 上传日志文件
     */
    fun uploadLogFileV2(bean: LogFileParamsBean, callback: OnRequestCallback) {
        val file = File(bean.getFilePath())
        if (!file.exists()) {
            callback.onFailure(null, -1, "Log file not exits", Exception("Log file not exits"))
            return
        }
        val mobileInfoBean: MobileInfoBean? =
            if (LMS.getInstance() != null && !TextUtils.isEmpty(LMS.getInstance().getMobileInfo())) {
                GsonUtils.fromJson(LMS.getInstance().getMobileInfo(), MobileInfoBean::class.java)
            } else {
                null
            }
        // This form has fewer fields than uploadLogFile, with no titleType, appInfo, modelName,
        // carYear or localTime. The parts are emitted in the order they are added here.
        val requestBuilder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("sn", bean.getSn() ?: "")
            .addFormDataPart("carType", bean.getCarType() ?: "")
            .addFormDataPart(
                "file",
                file.name,
                file.asRequestBody("text/plain".toMediaTypeOrNull())
            )
            .addFormDataPart("problem", bean.getProblem() ?: "")
            .addFormDataPart("otherDescription", bean.getOtherDescription() ?: "")
            .addFormDataPart("logGenerationTime", bean.getLogGenerationTime() ?: "")
            .addFormDataPart("submitUserName", bean.getSubmitUserName() ?: "")
            .addFormDataPart("remark", bean.getRemark() ?: "")
            .addFormDataPart("carSoftCode", bean.getCarSoftCode() ?: "")
            .addFormDataPart("carBrandName", bean.getCarBrandName() ?: "")
            .addFormDataPart("carModelPath", bean.getCarModelPath() ?: "")
            .addFormDataPart("carLanguageId", bean.getCarLanguageId() ?: "")
            .addFormDataPart("carModelSourceVersion", bean.getCarModelSourceVersion() ?: "")
            .addFormDataPart("mainCarVersion", bean.getMainCarVersion() ?: "")
            .addFormDataPart("linkCarVersion", bean.getLinkCarVersion() ?: "")
            .addFormDataPart("vin", bean.getVin() ?: "")
            .addFormDataPart("phoneBrandName", mobileInfoBean?.brand ?: "")
            .addFormDataPart("phoneModelName", mobileInfoBean?.model ?: "")
            .addFormDataPart("phoneSystemVersion", mobileInfoBean?.phoneVersion ?: "")
            .addFormDataPart("phoneSystemLanguageId", LanguageUtil.getPhoneSystemLanguageId())
            .addFormDataPart("firmwareVersion", bean.getFirmwareVersion() ?: "")
            .addFormDataPart("bootVersion", bean.getBootVersion() ?: "")
            .addFormDataPart("hardwareVersion", bean.getHardwareVersion() ?: "")
            .addFormDataPart("uploadType", bean.getUploadType() ?: "")
            .addFormDataPart("logType", bean.getLogType() ?: "")
            .addFormDataPart("appVersion", mobileInfoBean?.versionName ?: "")
            .build()
        // isSign = true and isNeedLogin = false, so this upload goes out with the header
        // isNeedLogin: false.
        uploadFile(
            UrlConstant.URL_UPLOAD_LOG_FILE_V2,
            requestBuilder,
            null,
            callback,
            true,
            false
        )
    }

    /**
     * The file is always labelled image/jpeg, whatever its extension.
     */
    fun uploadReportFile(bean: UploadReportFileRequest, callback: OnRequestCallback) {
        val filePath = bean.file
        val file = File(filePath)
        if (!file.exists()) {
            callback.onFailure(null, -1, "Log file not exits", Exception("Log file not exits"))
            return
        }
        val requestBuilder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "file",
                file.name,
                file.asRequestBody("image/jpeg".toMediaTypeOrNull())
            )
            .build()
        // The three identifiers are turned into strings and sent as URL query parameters, not as
        // form parts.
        val query = HashMapUtil.Builder()
            .put("businessId", bean.businessId.toString())
            .put("businessType", bean.businessType.toString())
            .put("productType", bean.productType.toString())
            .build()
        uploadFile(UrlConstant.URL_UPLOAD_FILE, requestBuilder, query, callback)
    }

    /**
     * A null isSign or isNeedLogin defaults to "true". Unlike the get and post overloads, this
     * method checks the URL before runBlocking, so an invalid URL never blocks the caller.
     */
    fun uploadFile(
        url: String,
        requestBody: MultipartBody,
        query: Map<String, String>? = null,
        callback: OnRequestCallback? = null,
        isSign: Boolean? = null,
        isNeedLogin: Boolean? = null,
    ) {
        val request = Request.Builder()
        request.addHeader("isSign", (isSign ?: true).toString())
        request.addHeader("isNeedLogin", (isNeedLogin ?: true).toString())
        val url1 = url.toHttpUrlOrNull()
        val builder = url1?.newBuilder()
        if (builder != null) {
            query?.entries?.forEach {
                builder.addQueryParameter(it.key, it.value)
            }
            runBlocking(Dispatchers.IO) {
                UMEventUtils.setHttpTimeDCEvent(url, 0)
                request.url(builder.build()).method("POST", requestBody)
                val call = request.build()
                doRequest(url, call, callback)
            }
        } else {
            log("url 异常, 中断请求")
            callback?.onFailure(
                null,
                -1,
                "URL not match...",
                Exception("URL not match...")
            )
        }
    }

    // region 网络请求实例

    /**
     * 发起请求
     */
    private fun doRequest(
        url: String,
        request: Request,
        callback: OnRequestCallback?
    ) {
        // The client is fetched for each request, so a client replaced by init or
        // updateSocketFactory applies from the next call on.
        val client = getOrCreateClient()
        log("网络模型：" + client.socketFactory.toString())
        val call = client.newCall(request)
        // The Call is handed out before enqueue, so the caller can cancel it even before any
        // response arrives.
        if (callback!=null){
            callback.onCancelable(call)
        }
        // OkHttp calls both handlers on its own worker thread. Each handler then uses
        // runBlocking(Dispatchers.Main), so the callbacks run on the Android main thread while the
        // worker waits for them to finish.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, exception: IOException) {
                runBlocking(Dispatchers.Main) {
                    exception.printStackTrace()
                    UMEventUtils.setHttpTimeDCEvent(url, 1)
                    // An HttpException keeps its own code. A SocketTimeoutException maps to
                    // 100001, and any other IOException maps to -1000. For example, a read that is
                    // still waiting after the 30 s default ends here with 100001.
                    val errorCode: Int =
                        when ( exception) {
                            is HttpException -> ( exception).code
                            is SocketTimeoutException -> 100001
                            else -> -1000
                        }
                    callback?.onFailure(call,  errorCode, exception.message, exception)
                }

            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read here on the OkHttp worker. As in onFailure, the rest of the
                // handling, including the callbacks, happens on the main thread while the worker waits.
                val bodyResult = runCatching { response.body?.string() }
                runBlocking(Dispatchers.Main) {
                    try {
                        UMEventUtils.setHttpTimeDCEvent(url, 1)
                        // The gap between the device clock and the server's Date header.
                        response.headers.getDate("Date")?.let { timeInterval = Math.abs(System.currentTimeMillis() - it.time) }
                        // The clock check runs before the body is looked at, so error and 401
                        // responses also feed it. timeInterval keeps the value from the last
                        // response that carried a Date header.
                        validateTime(url)
                        // A failure to read the body is rethrown here, which sends it to the catch
                        // block below and reports it as code 500.
                        val result = bodyResult.getOrThrow()
                        val encodedPath = call.request().url.encodedPath
                        // lastRequestTime takes the TimeManager service time, not a value from
                        // this response. It is updated only when the body is non-empty and the
                        // HTTP status is not 401, and never for the server time endpoint.
                        if (!result.isNullOrEmpty() && response.code != 401) {
                            if (!encodedPath.endsWith(UrlConstant.GET_SERVICE_TIME_URL)) {
                                lastRequestTime = TimeManager.getInstance().getServiceTime()
                            }
                        }
                        // A refresh-token response skips parsing. The raw body goes to onResponse
                        // with LMS.SUCCESS as the result code, and onResponseNew is not called.
                        if (url.endsWith(UrlConstant.URL_REFRESH_TOKEN)) {
                            callback?.onResponse(
                                call,
                                response.code,
                                LMS.SUCCESS,
                                result
                            )
                            return@runBlocking
                        }
                        // A null body is parsed as "{}". A body that is not JSON makes fastjson
                        // throw, which ends in the code 500 branch.
                        val bean = JSONObject.parseObject(result?:"{}",ResponseBean::class.java)
                        // Null data and msg are replaced with "" before the bean is serialized
                        // again for onResponse and before msg is used in the 401 message.
                        bean.data = bean.data?:""
                        bean.msg = bean.msg?:""

                        // This is called for every parsed response, including 401 bodies and
                        // failures, and always before onResponse or onFailure. It receives the raw
                        // body string, not the normalized bean.
                        callback?.onResponseNew(call, response.code, bean.code, result)

                        if (bean.code == LMS.SUCCESS) {
                            UMEventUtils.setHttpDCEvent(url)
                        } else {
                            // Serializes the original request body again so it can be reported
                            // next to the failing result. For a multipart upload this writes out
                            // the file again.
                            val requestBodyClone = request.body
                            val buffer = Buffer()
                            requestBodyClone?.writeTo(buffer)
                            // The charset falls back to UTF-8 when the body has no content type or
                            // its type names no charset, which is why charset!! below is never
                            // null.
                            var charset: Charset? = StandardCharsets.UTF_8
                            val contentType = requestBodyClone?.contentType()
                            if (contentType != null) {
                                charset = contentType.charset(StandardCharsets.UTF_8)
                            }
                            // The request body and result are reported only when
                            // LogInterceptor.isPlaintext accepts the buffer. The log line below is
                            // written in every non-success case.
                            if (LogInterceptor.isPlaintext(buffer)) {
                                UMEventUtils.setHttpDCEvent(url, buffer.readString(charset!!), result)
                            }
                            HttpProxyRe.log("$url\n$result")
                        }
                        // The 401 check uses the code inside the body, not the HTTP status. Any
                        // other code, including a failure code, reaches onResponse with the bean
                        // serialized again.
                        if (bean.code == 401) {
                            callback?.onFailure(
                                call,
                                bean.code,
                                bean.msg,
                                Exception("Code:401 Msg:" + bean.msg)
                            )
                        } else {
                            callback?.onResponse(call, response.code, bean.code, GsonUtils.toJson(bean))
                        }
                    } catch (e: Exception) {
                        // Any exception in this block becomes code 500. That includes a body read
                        // failure, a parse error, or an exception thrown by onResponseNew or
                        // onResponse, so a caller can get onFailure after one of those has already
                        // been called.
                        callback?.onFailure(
                            call,
                            500,
                            e.message,
                            Exception("Code:500 Msg:" + e.message)
                        )
                    }
                }
            }
        })
    }

    // endregion

    // region 服务器时间校正

    /**
     * 设备时间与服务器时间相差过大时弹窗提示校正时间
     *
     * @return 是否弹出了提示
     */
    private fun validateTime(httpUrl: String): Boolean {
        // 排除用户声明及获取服务器时间接口
        if (httpUrl == UrlConstant.URL_USER_STATEMENT || httpUrl == UrlConstant.GET_SERVICE_TIME_URL) {
            return false
        }
        // mIsCheckTime is set only after the dialog has actually been shown, so the warning
        // appears at most once per process.
        if (mIsCheckTime) {
            return false
        }
        // Before login the check is skipped without setting the flag, so it can still fire after
        // the user logs in.
        if (!LMS.getInstance().isLogin()) {
            return false
        }
        // The threshold is 50 * 1000 = 50000 ms. Because timeInterval is an absolute value, a
        // clock 60 s ahead or 60 s behind both count. Example: the device reads 12:00:00 while
        // Date says 11:58:30, a gap of 90000 ms, so the dialog is shown.
        if (timeInterval > 50 * 1000) {
            // With no current activity the method returns without setting mIsCheckTime, so a later
            // response tries again.
            val activity = SystemUtil.getCurrentActivity() ?: return false
            VciClassicDialog(activity).apply {
                setTitleGone()
                setMessage(activity.getString(R.string.correct_time_tips),3)
                setRightListener(R.string.lms_app_ok, null)
                show()
            }
            mIsCheckTime = true
            return true
        }
        return false
    }

    // endregion

    // region 拦截器

    fun getLogIntercept(): Interceptor {
        // Each call builds a new LogInterceptor at BODY level, so the main client and the refresh
        // client each get their own instance. Both route their lines through this object's log.
        val logIntercept =  LogInterceptor(object : LogInterceptor.Logger {
            override fun log(message: String) {
                HttpProxyRe.log(message)
            }
        })
        logIntercept.level = LogInterceptor.Level.BODY
        return logIntercept
    }

    // endregion

    // region 刷新Token

    fun refreshToken(refreshToken: String): String? {
        // The in-flight check and the publication of a new task happen under one lock, so only
        // one caller starts a refresh and the later read uses the same task.
        val (future, isRefreshToken) = synchronized(this) {
            // A task that exists and is not done is joined. A finished or missing task is replaced
            // by a new one that this caller will run.
            val current = this.mRefreshTokenFuture
            if (current != null && !current.isDone) {
                current to true
            } else {
                FutureTask<String?> { realRefreshToken(refreshToken) }.also { this.mRefreshTokenFuture = it } to false
            }
        }
        log("refreshToken  是否在刷新= $isRefreshToken")
        if (!isRefreshToken) {
            // Only the caller that created the task runs it, synchronously on its own thread. The
            // others block in get() below until that run completes. Example: threads A and B call
            // together, A runs the refresh, and both return A's token.
            future.run()
        }
        // realRefreshToken catches every Throwable and returns null instead, so get() here yields
        // either the new access token or null.
        return future.get()
    }

    /**
     * 同步刷新 token，成功时返回新的 access_token
     *
     * @param refreshToken
     */
    private fun realRefreshToken(refreshToken: String): String? {
        // The refresh is sent as a POST with an empty body and no content type. The grant is
        // carried entirely in the query: scope=server, grant_type=refresh_token and the given
        // refresh_token.
        log("realRefreshToken  实际刷新方法")
        val request = Request.Builder()
        var call: Call?
        var response: Response?
        val url = UrlConstant.URL_REFRESH_TOKEN.toHttpUrlOrNull()
        val builder = url?.newBuilder()
        if (builder != null) {
            builder.addQueryParameter("scope", "server")
            builder.addQueryParameter("grant_type", "refresh_token")
            builder.addQueryParameter("refresh_token", refreshToken)
        }
        // When the refresh URL does not parse, the method returns null without logging the user
        // out.
        if (builder == null) {
            return null
        }
        var result: String?
        try {
            try {
                request.addHeader("isSign", "true")
                request.addHeader("isNeedLogin", "false")
                val emptyRequestBody = "".toRequestBody(null)
                call = getMRefreshTokenClient()?.newCall(
                    request.url(builder.build())
                        .method("POST", emptyRequestBody)
                        .build()
                )
                // execute() blocks the calling thread until the response arrives or one of the
                // 3000 ms timeouts of the refresh client fires.
                response = call?.execute()
                result = response?.body?.string()
                log("realRefreshToken  获取用户信息")
                val loginInfo: LoginInfo? =
                    GsonUtils.fromJson(result, LoginInfo::class.java)
                // Success requires a non-empty access_token. When there is no local user info,
                // personInfo!! throws, which leads to the logout-and-null path in the catch block
                // below.
                if (loginInfo != null && loginInfo.access_token != null && loginInfo.access_token!!.isNotEmpty()) {
                    val personInfo: PersonInfoBean? =
                        LMS.getInstance().getLocalUserInfo()
                    personInfo!!.token = loginInfo.access_token
                    personInfo.refreshToken = loginInfo.refresh_token
                    personInfo.expiresIn = loginInfo.expires_in
                    LMS.getInstance().updatePersonData(personInfo)
                    // The new tokens and the refresh time are stored both in the local person data
                    // and under three keys of the account manager.
                    LMS.getInstance()
                        .accountManagerHelper.setAccountDataByKey(
                            "TOKEN",
                            loginInfo.access_token,
                            true
                        )
                    LMS.getInstance()
                        .accountManagerHelper.setAccountDataByKey(
                            "REFRESH_TOKE",
                            loginInfo.refresh_token,
                            true
                        )
                    // The refresh time comes from the TimeManager service time, not from the
                    // device clock.
                    LMS.getInstance().accountManagerHelper.setAccountDataByKey(
                            "LAST_REFRESH_TOKEN_TIME",
                            TimeManager.getInstance().getServiceTime().toString(),
                            true
                        )
                    return loginInfo.access_token
                } else {
                    // A response without an access token logs the user out and returns null.
                    log("realRefreshToken  获取用户信息失败")
                    LMS.getInstance().logout()
                    return null
                }
            } catch (e: Exception) {
                // Network errors, timeouts and unparseable bodies log the user out. result is then
                // set to null.
                log("realRefreshToken  Exception---==" + e.message)
                LMS.getInstance().logout()
                result= null
            }
        } catch (t: Throwable) {
            // A Throwable that is not an Exception also produces null, but this path does not log
            // the user out.
            result= null
        }
        return result
    }

    /**
     * 异步刷新 token 的结果回调
     */
    interface TokenCallback {
        /**
         * Receives null on failure and the new access token on success. The asynchronous path
         * passes "" when a non-Exception Throwable escapes during response handling.
         */
        fun onTokenReceived(token: String?)
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun refreshTokenCallBack(refreshToken: String, callback: TokenCallback) {
        // Reads the synchronous refresh task without taking the lock. Only a synchronous refresh
        // in flight counts here, because this asynchronous path never records itself in
        // mRefreshTokenFuture.
        val mRefreshTokenFuture = this.mRefreshTokenFuture
        val isRefreshToken = mRefreshTokenFuture != null && !mRefreshTokenFuture.isDone
        log("refreshToken 是否在刷新= $isRefreshToken")
        if (!isRefreshToken) {
            mRefreshTokenFutureCallBack = FutureTask {
                realRefreshToken(refreshToken, callback)
                Unit.toString()
            }
            // run() executes on the calling thread, but the inner realRefreshToken only enqueues
            // the call. It returns quickly, and the callback fires later on an OkHttp thread.
            mRefreshTokenFutureCallBack!!.run()
        } else {
            // Blocks this thread until the synchronous refresh finishes, then passes its token, or
            // null, to the callback.
            callback.onTokenReceived(mRefreshTokenFuture?.get())
        }
    }

    /**
     *执行回调操作 返回token
     */
    private fun realRefreshToken(refreshToken: String, callback: TokenCallback) {
        // Uses the same query parameters and empty POST as the synchronous version, but the result
        // reaches the callback instead of being returned.
        log("refreshToken  实际刷新方法")
        val request = Request.Builder()
        var call: Call?
        val url = UrlConstant.URL_REFRESH_TOKEN.toHttpUrlOrNull()
        val builder = url?.newBuilder()
        if (builder != null) {
            builder.addQueryParameter("scope", "server")
            builder.addQueryParameter("grant_type", "refresh_token")
            builder.addQueryParameter("refresh_token", refreshToken)
        }
        // An invalid refresh URL is reported as a null token without logging the user out.
        if (builder == null) {
            callback.onTokenReceived(null)
            return
        }
        request.addHeader("isSign", "true")
        request.addHeader("isNeedLogin", "false")
        val emptyRequestBody = "".toRequestBody(null)
        var result = ""
        call = getMRefreshTokenClient()?.newCall(
            request.url(builder.build())
                .method("POST", emptyRequestBody)
                .build()
        )
        if (call == null) return
        call.enqueue(object : Callback {
            // A network failure logs the user out, and the callback gets null on the OkHttp
            // thread.
            override fun onFailure(call: Call, e: IOException) {
                log("refreshToken  异常  " + e.message + "  ")
                LMS.getInstance().logout()
                callback.onTokenReceived(null)
            }

            // This handler runs on the OkHttp worker thread, not on the main thread as in
            // doRequest.
            override fun onResponse(call: Call, response: Response) {
                var token: String? = null
                try {
                    try {
                        result  = response.body?.string()?:""
                        val loginInfo: LoginInfo? =
                            GsonUtils.fromJson(result, LoginInfo::class.java)
                        // The success rules and storage steps are the same as in the synchronous
                        // refresh. Any failure leaves token null after logging out.
                        if (loginInfo != null && !loginInfo.access_token.isNullOrEmpty()) {
                            val personInfo: PersonInfoBean? =
                                LMS.getInstance().getLocalUserInfo()
                            personInfo!!.token = loginInfo.access_token
                            personInfo.refreshToken = loginInfo.refresh_token
                            personInfo.expiresIn = loginInfo.expires_in
                            LMS.getInstance().updatePersonData(personInfo)
                            LMS.getInstance()
                                .accountManagerHelper.setAccountDataByKey(
                                    "TOKEN",
                                    loginInfo.access_token,
                                    true
                                )
                            LMS.getInstance()
                                .accountManagerHelper.setAccountDataByKey(
                                    "REFRESH_TOKE",
                                    loginInfo.refresh_token,
                                    true
                                )
                            LMS.getInstance().accountManagerHelper.setAccountDataByKey(
                                    "LAST_REFRESH_TOKEN_TIME",
                                    TimeManager.getInstance().getServiceTime().toString(),
                                    true
                                )
                            token = loginInfo.access_token
                        } else {
                            LMS.getInstance().logout()
                        }
                    } catch (e: Exception) {
                        LMS.getInstance().logout()
                    }
                } catch (t: Throwable) {
                    // A non-Exception Throwable makes the callback fire with "" and is then
                    // rethrown, so the callback is still called exactly once.
                    callback.onTokenReceived("")
                    throw t
                }
                callback.onTokenReceived(token)
            }
        })
    }

    //刷新token专用
    private fun getMRefreshTokenClient(): OkHttpClient? {
        // The client is built lazily on first use without a lock. Its timeouts are all 3000 ms.
        // Its interceptors are header, query parameters and logging, in that order, with no
        // timeout or expired interceptor.
        if (mRefreshTokenClient == null) {
            val build = OkHttpClient.Builder()
                .connectTimeout(3000, TimeUnit.MILLISECONDS)
                .readTimeout(3000, TimeUnit.MILLISECONDS)
                .writeTimeout(3000, TimeUnit.MILLISECONDS)
            build.addInterceptor(HeaderInterceptor())
            build.addInterceptor(QueryParamsInterceptor())
            build.addInterceptor(getLogIntercept())
            mRefreshTokenClient = build.build()
        }
        return mRefreshTokenClient
    }

    // endregion

    interface OnRequestCallback {
        /**
         * Called once for each doRequest, with the Call, before it is enqueued. The default does
         * nothing.
         */
        fun onCancelable(call: Call) {}
        /**
         * call is null when nothing was sent, as with an invalid URL or a missing file (code -1).
         * Other codes are an HttpException's own code, 100001 for a socket timeout, -1000 for
         * other IOExceptions, 401 from the body code, and 500 when handling the response threw.
         */
        fun onFailure(call: Call?, errorCode: Int, failMsg: String?, exception: Exception)

        /**
         *
         * @param resultCode 返回的body中的code字段
         * @param response 返回的body
         */
        fun onResponse(
            call: Call,
            responseCode: Int,
            resultCode: Int,
            response: String?
        )

        /**
         *
         * @param resultCode 返回的body中的code字段
         * @param response 返回的body
         */
        fun onResponseNew(
            call: Call,
            responseCode: Int,
            resultCode: Int,
            response: String?
        )
    }
}

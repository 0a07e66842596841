/*
 * Drives the feedback screens: most request methods check connectivity, build form parameters,
 * post through HttpProxy and report outcomes through LiveData fields (a StateFlow for the log
 * upload), toasting on failure. Attachments use a split upload: updateFeedbackImg gets an upload
 * id from initUpload, splitUploadFile cuts the file into 10 MB parts run three at a time on a
 * shared pool, each part gets a signed URL from generateUploadUrl and is PUT by upload, and
 * completeUpload turns the collected ETags into a fileSecret. All parts of one run share isFailed,
 * hasToast, the executor and one partList, so one failing part stops the others.
 */
package com.dorritro.lms.sdk.feedback.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.UriUtils
import com.dorritro.lms.sdk.Config
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.UrlConstant
import com.dorritro.lms.sdk.bean.FeedBackBean
import com.dorritro.lms.sdk.bean.LogFileParamsBean
import com.dorritro.lms.sdk.bean.MobileInfoBean
import com.dorritro.lms.sdk.feedback.bean.FeebBackPopBean
import com.dorritro.lms.sdk.feedback.bean.FeedBackPhotoBean
import com.dorritro.lms.sdk.feedback.bean.FeedbackLogBean
import com.dorritro.lms.sdk.feedback.bean.FeedbackLogDetailBean
import com.dorritro.lms.sdk.feedback.bean.PartETagsBean
import com.dorritro.lms.sdk.feedback.bean.ReportFeedbackBean
import com.dorritro.lms.sdk.feedback.bean.UploadUrlBean
import com.dorritro.lms.sdk.feedback.pickerview.ParamsEntity
import com.dorritro.lms.sdk.network.HttpProxy
import com.dorritro.lms.sdk.network.IResponseCallback
import com.dorritro.lms.sdk.utils.ConstantUtil
import com.dorritro.lms.sdk.utils.FileUtil
import com.dorritro.lms.sdk.utils.LanguageUtil
import com.dorritro.lms.sdk.utils.NetworkUtil
import com.dorritro.lms.sdk.utils.ParamsUtil
import com.dorritro.lms.sdk.utils.SPUtils
import com.dorritro.lms.sdk.utils.StringUtils
import com.dorritro.lms.sdk.utils.TLog
import com.dorritro.lms.sdk.utils.isDiagonseType
import com.dorritro.lms.sdk.weiget.TToast
import com.dorritro.lms.sdk.xutils.http.RequestParams
import com.dorritro.lms.sdk.xutils.x
import java.io.File
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Results reach callers only through the observable fields below, never as return values, so a
 * screen observes the field that matches each call; the split-upload helpers are chained together
 * by updateFeedbackImg.
 */
class FeedbackViewModel : BaseViewModel() {
    /**
     * Device and vehicle context that interactFeedback reads for appDeviceInfo; addFeedback takes
     * its own bean parameter instead and does not read this field.
     */
    private var feedBackBean: FeedBackBean? = null

    /**
     * Set once the first upload failure toast is shown, so parts failing in parallel produce a
     * single toast; updateFeedbackImg clears it at the start of each upload.
     */
    private var hasToast = false
    @Volatile
    var isFailed = false

    /**
     * Outcome of addFeedback: true when the server code equals LMS.SUCCESS, false on any other
     * code or on an error-code failure.
     */
    var feedbackResult = MutableLiveData<Boolean>()
    /**
     * Outcome of one attachment upload from updateFeedbackImg or updateFeedbackImgOld; true means
     * the entity now carries a fileSecret.
     */
    var uploadImageResult = MutableLiveData<Boolean>()
    var feedbackLogResult = MutableLiveData<List<FeedbackLogBean.DataBean>>()
    var feedbackDetailResult = MutableLiveData<FeedbackLogDetailBean.Data>()
    var updateFeedbackStatusResult = MutableLiveData<Boolean>()
    var interactFeedbackResult = MutableLiveData<Boolean>()
    var deleteFeedbackResult = MutableLiveData<Boolean>()
    /**
     * Error channel shared by getFeedbackList and feedbackDetail: -1 when offline, otherwise the
     * server code or the numeric failure code.
     */
    var feedbackLogErrorCode = MutableLiveData<Int>()
    /**
     * Holds the fileSecret of the last uploaded log file, or an empty string after a parse
     * failure; a StateFlow does not emit a value equal to the one it holds, so an empty result
     * while it still holds the initial empty string reaches no collector.
     */
    val feedBackLogUploadResult : MutableStateFlow<String> by  lazy { MutableStateFlow("") }
    /**
     * Question types for the feedback form, filled locally by getFeedBackTypeList or from the
     * server by getFeedBackTypeListByDiagnosis.
     */
    var feedBackTypeList = MutableLiveData<List<ParamsEntity>>()

    /**
     * Unread count taken from the data field of the findUnReadReply reply.
     */
    var unReadReplyResult = MutableLiveData<Int>()
    var readReplyResult = MutableLiveData<Boolean>()
    var userRatingResult = MutableLiveData<Boolean>()
    /**
     * Receives 1 after each part PUT succeeds; an observer counting these values can compare them
     * with the number of parts.
     */
    var progressResult = MutableLiveData<Int>()
    /**
     * Posted true when one of the first three parts fails for good, or after a successful part
     * while the debug switch is on; in those cases that part does not invoke the split-upload
     * callback.
     */
    var awsResult = MutableLiveData<Boolean>()
    /**
     * Posted false when getFeedBackTypeListByDiagnosis fails.
     */
    var requestResult = MutableLiveData<Boolean>()
    /**
     * Part size in bytes: 10 * 1024 * 1024 = 10485760. A 25 MB file gives ceil(25 / 10) = 3 parts
     * at offsets 0, 10485760 and 20971520, the last one 5 MB long.
     */
    val chunkSize = 10 * 1024 * 1024 // 10MB
    /**
     * One interceptor instance shared by client; updateFeedbackImg lowers its level to BASIC
     * before uploading, and because the instance is reused the lower level stays for the rest of
     * this ViewModel's life.
     */
    private val loggingInterceptor by lazy {
        HttpLoggingInterceptor().apply {
            // 设置日志级别
            level = HttpLoggingInterceptor.Level.BODY
        }
    }
    /**
     * Three threads, so at most three parts upload at once; the pool is shut down when a run
     * finishes or fails, and splitUploadFile builds a new one when it finds it shut down.
     */
    private var executor: ExecutorService = Executors.newFixedThreadPool(3)
    /**
     * Client used only for the part PUTs; connect, read and write each get 30 seconds and a whole
     * call 60 seconds, so a part that cannot finish within a minute throws and enters the retry
     * path in upload.
     */
    val client = OkHttpClient().newBuilder()
        .connectTimeout(30, TimeUnit.SECONDS) // 连接超时
        .addInterceptor(loggingInterceptor)
        .readTimeout(30, TimeUnit.SECONDS) // 读取超时
        .writeTimeout(30, TimeUnit.SECONDS) // 写入超时
        .callTimeout(60, TimeUnit.SECONDS) // 总超时（可选）
        .build()

    /**
     * Stores the bean for later reply requests; a null argument is replaced by an empty
     * FeedBackBean, so the field is non-null after any call.
     */
    fun setFeedbackBean(feedbackBean: FeedBackBean?) {
        feedBackBean=feedbackBean
        if (null==feedBackBean){
            feedBackBean=FeedBackBean()
        }
    }

    /**
     * 新增反馈
     * @param title String 反馈标题
     * @param reason String 问题描述
     * @param mFeedbackType ParamsEntity 反馈问题类型
     * @param sourceType Int 反馈来源
     * @param photos List<FeedBackPhotoBean?> 图片及报告集合
     * @param logEnclosure String 反馈日志上传成功后返回的文件路径
     * @param feedBackBean FeedBackBean? 反馈bean
     */
    fun addFeedback(
        title: String?,
        reason: String?,
        mFeedbackType: ParamsEntity?,
        sourceType: Int,
        photos: List<FeedBackPhotoBean?>,
        logEnclosure: String,
        feedBackBean: FeedBackBean?,
    ) {
        // Offline: a toast is shown and nothing is posted to feedbackResult.
        if (!NetworkUtil.isConnected(LMS.mContext)) {
            TToast.shortToast(LMS.mContext, R.string.lms_setting_http_error)
            return
        }
        // Each optional bean field is sent only when non-empty, so empty strings never go out for
        // them; a null bean skips all of them.
        val params = RequestParams()
        if (!TextUtils.isEmpty(feedBackBean?.sn)) {
            params.addBodyParameter("sn", feedBackBean?.sn)
        }
        if (!TextUtils.isEmpty(feedBackBean?.snNachine)) {
            params.addBodyParameter("snNachine", feedBackBean?.snNachine)
        }
        if (!TextUtils.isEmpty(feedBackBean?.vin)) {
            params.addBodyParameter("vin", feedBackBean?.vin)
        }
        if (!TextUtils.isEmpty(feedBackBean?.carModelPath)) {
            params.addBodyParameter("carModelPath", feedBackBean?.carModelPath)
        }
        if (!TextUtils.isEmpty(feedBackBean?.carBrandName)) {
            params.addBodyParameter("carBrand", feedBackBean?.carBrandName)
        }
        if (!TextUtils.isEmpty(feedBackBean?.carSoftCode)) {
            params.addBodyParameter("carSoftCode", feedBackBean?.carSoftCode)
        }
        if (!TextUtils.isEmpty(feedBackBean?.titleType)) {
            params.addBodyParameter("titleType", feedBackBean?.titleType)
        }
        if (!TextUtils.isEmpty(feedBackBean?.emailTitle)) {
            params.addBodyParameter("emailTitle", feedBackBean?.emailTitle)
        }
        if (!TextUtils.isEmpty(feedBackBean?.appInfo)) {
            params.addBodyParameter("appInfo", feedBackBean?.appInfo)
        }
        if (!TextUtils.isEmpty(feedBackBean?.functionMask)) {
            params.addBodyParameter("functionMask", feedBackBean?.functionMask)
        }
        // When the app name equals the fixed string, a fixed system name replaces LMS productType;
        // getFeedBackTypeListByDiagnosis, getFeedbackList and findUnReadReply apply the same rule,
        // so a change here belongs in all of them.
        if (AppUtils.getAppName() == "DeepScan") {
            params.addBodyParameter("systemName", "DS200")
        } else {
            params.addBodyParameter("systemName", LMS.getInstance().productType)
        }
        params.addBodyParameter("languageId", LanguageUtil.getLanguageId(LMS.mContext))
        params.addBodyParameter("feedbackType", 1)
        params.addBodyParameter("questionTypeId", mFeedbackType?.id)
        params.addBodyParameter("title", title)
        params.addBodyParameter("reason", reason)
        // configClass is sent only for the diagnose type with a non-zero sourceType; with
        // sourceType 0 it is left out even when the chosen type carries one.
        if (isDiagonseType() && sourceType != 0) {
            params.addBodyParameter("configClass", mFeedbackType?.configClass)
        }
        // Local device time without a zone; the zone goes separately in timeZone below.
        params.addBodyParameter(
            "createTime",
            TimeUtils.date2String(Date(), "yyyy-MM-dd HH:mm:ss")
        )
        // Only a null appDeviceInfo falls back to getLogInfo2; an empty string is sent as it is,
        // whereas interactFeedback also replaces blank values.
        var appDeviceInfo: String? = feedBackBean?.appDeviceInfo
        if (appDeviceInfo == null) {
            appDeviceInfo = LMS.getInstance().getLogInfo2(feedBackBean)
        }
        params.addBodyParameter("appDeviceInfo", appDeviceInfo)
        params.addBodyParameter("fromSystem", 1)
        if (!TextUtils.isEmpty(logEnclosure)) {
            params.addBodyParameter("logEnclosure", logEnclosure)
        }
        // Plain attachments are the non-null items that are not the add entry, not reports (type
        // 2) and carry a fileSecret. Secrets s1 and s2 become enclosure "s1,s2"; with none, the
        // field is omitted.
        val arrHead = photos.filterNotNull().filter { !it.fileSecret.isNullOrBlank() && !it.isAdd && it.type != 2 }.mapNotNull { it.fileSecret }
        if (arrHead.isNotEmpty()){
            params.addBodyParameter("enclosure", arrHead.joinToString(","))
        }
        // Report items (type 2) need no fileSecret; each becomes a ReportFeedbackBean holding its
        // id, type, file name, raw data and URL, in list order.
        val arrReportBean = photos.filterNotNull().filter { !it.isAdd && it.type == 2 }
        val sortedList = arrReportBean.map { ReportFeedbackBean(it.diagnosticReportId,it.reportType,it.reportFileName,it.reportRawData,it.reportUrl) }
        if (sortedList.isNotEmpty()) {
            params.addBodyParameter("diagnosticReportList", sortedList)
        }
        params.addBodyParameter("sourceType", sourceType)
        params.addBodyParameter("softCode", LMS.getInstance().softwareCode)
        // Short standard-time name of the default zone with daylight time ignored, for example
        // "PST" for America/Los_Angeles.
        params.addBodyParameter("timeZone", (TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)))
        // Submitter fields are added only when local user info exists; otherwise the feedback goes
        // out without them.
        val operatorInfo = LMS.getInstance().localUserInfo
        if (null != operatorInfo) {
            params.addBodyParameter("feedbackUserId", operatorInfo.userId)
            params.addBodyParameter("feedbackUserName", operatorInfo.userName)
            // When the channel constant equals "international", phone is preferred over email for
            // feedbackUserEmail; in every other case email is preferred, and the other value is
            // used when the first is empty.
            if ("international" == ConstantUtil.APP_CHANNEL_CHINESE) {
                if (!StringUtils.isEmpty(operatorInfo.phone)) {
                    params.addBodyParameter("feedbackUserEmail", operatorInfo.phone)
                } else {
                    params.addBodyParameter("feedbackUserEmail", operatorInfo.email)
                }
            } else {
                if (!StringUtils.isEmpty(operatorInfo.email)) {
                    params.addBodyParameter("feedbackUserEmail", operatorInfo.email)
                } else {
                    params.addBodyParameter("feedbackUserEmail", operatorInfo.phone)
                }
            }
        }
        HttpProxy.getInstant().post(UrlConstant.BASE_URL + "api/v1/user/feedBack/addFeedback", params, object : IResponseCallback {
            override fun onResponse(response: String) {
                // The code field alone decides success; any value other than LMS.SUCCESS posts
                // false and shows the message mapped to that code.
                val code = JSON.parseObject(response).getInteger("code")
                if (null != code && code == LMS.SUCCESS) {
                    feedbackResult.postValue(true)
                } else {
                    feedbackResult.postValue(false)
                    TToast.shortToast(LMS.mContext, StringUtils.getResString(LMS.mContext, code!!))
                }
            }

            override fun onFail(failMsg: String, errorCode: String) {
                feedbackResult.postValue(false)
                try {
                    TLog.e(
                        "bcf",
                        "errorCode=" + errorCode + "--" + failMsg
                    )
                    // An empty error code is looked up as -500; a non-numeric one makes toInt
                    // throw, which the catch below absorbs, leaving only the false result and the
                    // log line.
                    TToast.shortToast(
                        LMS.mContext,
                        StringUtils.getResString(
                            LMS.mContext,
                            if (TextUtils.isEmpty(errorCode)) -500 else errorCode.toInt()
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // A failure reported as an exception posts nothing to feedbackResult.
            override fun onFail(ex: Exception) {

            }
        })
    }


    /**
     * 用户反馈沟通
     * @param feedbackId Int 反馈ID
     * @param content String 沟通内容
     * @param interactionType Int 交互类型
     * @param photos List<FeedBackPhotoBean?> 图片及报告集合
     */
    fun interactFeedback(feedbackId: Int, content: String?, interactionType: Int, photos: List<FeedBackPhotoBean?>) {
        // Offline: toast only; interactFeedbackResult is not posted.
        if (!NetworkUtil.isConnected(LMS.mContext)) {
            TToast.shortToast(LMS.mContext, R.string.lms_setting_http_error)
            return
        }
        val params = RequestParams()
        params.addBodyParameter("feedbackId", feedbackId)
        params.addBodyParameter("content", content)
        params.addBodyParameter("interactionType", interactionType)
        // Reads the field set by setFeedbackBean; a null or blank appDeviceInfo is rebuilt by
        // getLogInfo2 from that bean.
        if (!feedBackBean?.appDeviceInfo.isNullOrBlank()){
            params.addBodyParameter("appDeviceInfo", feedBackBean?.appDeviceInfo)
        }else{
            params.addBodyParameter("appDeviceInfo", LMS.getInstance().getLogInfo2(feedBackBean))
        }
        // Same attachment split as addFeedback, but plain attachments go under attachment instead
        // of enclosure.
        val arrHead = photos.filterNotNull().filter { !it.fileSecret.isNullOrBlank() && !it.isAdd && it.type != 2 }.mapNotNull { it.fileSecret }
        if (arrHead.isNotEmpty()){
            params.addBodyParameter("attachment", arrHead.joinToString(","))
        }
        val arrReportBean = photos.filterNotNull().filter { !it.isAdd && it.type == 2 }
        val arrRemove = arrReportBean.map { ReportFeedbackBean(it.diagnosticReportId,it.reportType,it.reportFileName,it.reportRawData,it.reportUrl) }
        if (arrRemove.isNotEmpty()) {
            params.addBodyParameter("diagnosticReportList", arrRemove)
        }
        HttpProxy.getInstant().post(UrlConstant.BASE_URL + "api/v1/user/feedBack/interactFeedback", params, object : IResponseCallback {
            override fun onResponse(response: String) {
                val code = JSON.parseObject(response).getInteger("code")
                if (null != code && code == LMS.SUCCESS) {
                    interactFeedbackResult.postValue(true)
                } else {
                    interactFeedbackResult.postValue(false)
                    TToast.shortToast(LMS.mContext, StringUtils.getResString(LMS.mContext, code!!))
                }
            }

            // Unlike addFeedback, a failure reported as an exception also posts false here.
            override fun onFail(ex: Exception) {
                interactFeedbackResult.postValue(false)
            }

            override fun onFail(failMsg: String, errorCode: String) {
                interactFeedbackResult.postValue(false)
                try {
                    TLog.e("bcf", "errorCode=$errorCode--$failMsg")
                    TToast.shortToast(
                        LMS.mContext,
                        StringUtils.getResString(LMS.mContext, if (TextUtils.isEmpty(errorCode)) -500 else errorCode.toInt())
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * 获取对应设备的类型列表
     * @param configClass String?
     */
    fun getFeedBackTypeListByDiagnosis(configClass: String?) {
        if (!NetworkUtil.isConnected(LMS.mContext)) {
            TToast.shortToast(LMS.mContext, R.string.lms_setting_http_error)
            return
        }
        // The question-type query is scoped by system name, software code, feedback type, language
        // and the given configClass.
        val params = RequestParams()
        if (AppUtils.getAppName() == "DeepScan") {
            params.addBodyParameter("systemName", "DS200")
        } else {
            params.addBodyParameter("systemName", LMS.getInstance().productType)
        }
        params.addBodyParameter("softCode", LMS.getInstance().softwareCode)
        params.addBodyParameter("feedbackType", 1)
        params.addBodyParameter("languageId", LanguageUtil.getLanguageId(LMS.mContext))
        params.addBodyParameter("configClass", configClass)
        HttpProxy.getInstant().post(UrlConstant.BASE_URL + "api/v1/user/questionType/getPlatQuestionType", params, object : IResponseCallback {
            override fun onResponse(response: String) {
                // The whole body maps onto FeebBackPopBean; each data item becomes a ParamsEntity
                // with id, name and configClass, so the chosen type can later supply configClass
                // to addFeedback.
                val responseBean = JSON.parseObject(response, FeebBackPopBean::class.java)
                 val entityList = ArrayList<ParamsEntity>()
                 if (responseBean?.code == LMS.SUCCESS && responseBean?.data != null) {
                    responseBean.data.forEach { b ->
                        entityList.add(ParamsEntity(b.id, b.name, b.configClass))
                    }
                    // Set with setValue rather than postValue, so this relies on the callback
                    // arriving on the main thread; an empty data list still replaces the current
                    // list.
                    feedBackTypeList.value = entityList
                }else{
                     // A bad code or missing data posts requestResult false and toasts the message
                     // for the code.
                     requestResult.postValue(false)
                    TToast.shortToast(LMS.mContext, StringUtils.getResString(LMS.mContext, responseBean.code))
                }
            }

            override fun onFail(failMsg: String, errorCode: String) {
                try {
                    TLog.e("bcf", "errorCode=$errorCode--$failMsg")
                    requestResult.postValue(false)
                    TToast.shortToast(
                        LMS.mContext,
                        StringUtils.getResString(LMS.mContext, if (TextUtils.isEmpty(errorCode)) -500 else errorCode.toInt())
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // A failure reported as an exception posts nothing.
            override fun onFail(e: Exception) {
            }

        })
    }

    /**
     * 获取通用类型反馈问题
     */
    fun getFeedBackTypeList() {
        // No request is made: the list is built from fixed ids and local strings chosen by
        // isDiagonseType() and LMS.mLoginType, and set synchronously with setValue, so this must
        // be called on the main thread.
        if (isDiagonseType()) {
            // Diagnose type: login type 7 gets one id set and every other login type another; both
            // use the same five labels in the same order.
            if (LMS.mLoginType == 7) {
                feedBackTypeList.value = listOf(
                    ParamsEntity(
                        360,
                        LMS.mContext.getString(R.string.lms_feedback_problem_type_7)
                    ),
                    ParamsEntity(
                        361,
                        LMS.mContext.getString(R.string.lms_feedback_problem_type_8)
                    ),
                    ParamsEntity(
                        362,
                        LMS.mContext.getString(R.string.lms_feedback_problem_type_4)
                    ),
                    ParamsEntity(
                        364,
                        LMS.mContext.getString(R.string.lms_feedback_problem_type_5)
                    ),
                    ParamsEntity(
                        365,
                        LMS.mContext.getString(R.string.lms_feedback_problem_type_6)
                    )
                )
            } else {
                feedBackTypeList.value = listOf(
                    ParamsEntity(
                        200,
                        LMS.mContext.getString(R.string.lms_feedback_problem_type_7)
                    ),
                    ParamsEntity(
                        201,
                        LMS.mContext.getString(R.string.lms_feedback_problem_type_8)
                    ),
                    ParamsEntity(
                        202,
                        LMS.mContext.getString(R.string.lms_feedback_problem_type_4)
                    ),
                    ParamsEntity(
                        204,
                        LMS.mContext.getString(R.string.lms_feedback_problem_type_5)
                    ),
                    ParamsEntity(
                        205,
                        LMS.mContext.getString(R.string.lms_feedback_problem_type_6)
                    )
                )
            }
        } else {
            // Other types: login types 6 and 4 get two entries each with their own ids; every
            // other login type gets six entries.
            if (LMS.mLoginType == 6) {
                feedBackTypeList.value = listOf(
                    ParamsEntity(
                        454,
                        LMS.mContext.getString(R.string.lms_feedback_problem_type_8)
                    ),
                    ParamsEntity(
                        455,
                        LMS.mContext.getString(R.string.lms_feedback_problem_type_6)
                    )
                )
            } else if (LMS.mLoginType == 4) {
                feedBackTypeList.value = listOf(
                    ParamsEntity(
                        487,
                        LMS.mContext.getString(R.string.lms_feedback_problem_type_8)
                    ),
                    ParamsEntity(
                        486,
                        LMS.mContext.getString(R.string.lms_feedback_problem_type_6)
                    )
                )
            } else {
                feedBackTypeList.value = listOf(
                    ParamsEntity(
                        344,
                        LMS.mContext.getString(R.string.lms_feedback_problem_type_1)
                    ),
                    ParamsEntity(
                        345,
                        LMS.mContext.getString(R.string.lms_feedback_problem_type_2)
                    ),
                    ParamsEntity(
                        346,
                        LMS.mContext.getString(R.string.lms_feedback_problem_type_3)
                    ),
                    ParamsEntity(
                        347,
                        LMS.mContext.getString(R.string.lms_feedback_problem_type_4)
                    ),
                    ParamsEntity(
                        348,
                        LMS.mContext.getString(R.string.lms_feedback_problem_type_5)
                    ),
                    ParamsEntity(
                        349,
                        LMS.mContext.getString(R.string.lms_feedback_problem_type_6)
                    )
                )
            }
        }
    }

    /**
     * 旧流程上传图片
     * @param entity FeedBackPhotoBean
     * @param num Int
     */
    fun updateFeedbackImgOld(entity: FeedBackPhotoBean, num: Int) {
        // Single-request upload through LMS.uploadFile, with the three numbers passed as they
        // stand; on a success code the response data is parsed as JSON and its fileSecret is
        // stored on the entity before true is posted.
        LMS.getInstance().uploadFile(UriUtils.uri2File(entity.uri),0,13,20
        ) { responseBean ->
            if (LMS.SUCCESS == responseBean.code) {
                entity.fileSecret = JSONObject.parseObject(responseBean.data).getString("fileSecret")
                uploadImageResult.postValue(true)
            } else if (num < 3) {
                updateFeedbackImgOld(entity, num + 1)
            } else {
                uploadImageResult.postValue(false)
                val errorStr = StringUtils.getResString(LMS.mContext, responseBean.code)
                // Falls back to the generic failure text when no message is mapped to the code.
                TToast.shortToast(LMS.mContext, if (TextUtils.isEmpty(errorStr)) LMS.mContext.getString(R.string.lms_request_fail) else errorStr)
            }
        }
    }

    /**
     * 上传文件
     * @param entity FeedBackPhotoBean
     */
    fun updateFeedbackImg(entity: FeedBackPhotoBean) {
        // Cleared per upload so the first failure of this run can show its toast.
        hasToast = false
        // The chain starts in an IO coroutine, but initUpload, the part uploads and completeUpload
        // continue on the threads their callbacks run on, outside this coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (!NetworkUtil.isConnected(LMS.mContext)) {
                    TToast.shortToast(ActivityUtils.getTopActivity(), R.string.lms_setting_http_error)
                    uploadImageResult.postValue(false)
                    return@launch
                }
                // The picked URI is turned into a File whose name is what initUpload receives.
                val uriUtils = UriUtils.uri2File(entity.uri)
                var filename = uriUtils.name
                // BASIC logs only the request and response lines, so part bodies of up to 10 MB
                // are not written to the log as they would be with BODY.
                loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
                // The data string returned by initUpload serves both as the upload id for every
                // later call and as the source of the server file name.
                initUpload(filename,(object : (String?) -> Unit {
                    override fun invoke(serverFileUrl: String?) {
                        // An empty or missing upload id ends the run with false and at most one
                        // toast.
                        if (StringUtils.isEmpty(serverFileUrl)) {
                            if (!hasToast) {
                                hasToast = true
                                TToast.shortToast(ActivityUtils.getTopActivity(), R.string.lms_feedback_upload_fail)
                            }
                            uploadImageResult.postValue(false)
                            return
                        }
                        // Keeps the text from the last slash on, slash included: "a/b/c.jpg"
                        // becomes "/c.jpg"; this name, not the local one, is used for the part
                        // URLs and for completion.
                        filename = serverFileUrl!!.substring(
                            serverFileUrl.lastIndexOf("/"),
                            serverFileUrl.length
                        )
                        // Parts are sent under the server file name, with serverFileUrl as the
                        // upload id.
                        splitUploadFile(uriUtils, filename, serverFileUrl,(object : (CopyOnWriteArrayList<PartETagsBean?>?) -> Unit {
                            override fun invoke(partList: CopyOnWriteArrayList<PartETagsBean?>?) {
                                // null 表示分片上传失败
                                if (partList == null) {
                                    uploadImageResult.postValue(false)
                                    return
                                }
                                // Every part has an ETag; the sorted list goes to completeUpload,
                                // whose fileSecret is reported as true and stored on the entity.
                                completeUpload(filename,serverFileUrl,partList,(object : (String?) -> Unit {
                                    override fun invoke(fileSecret: String?) {
                                        if (StringUtils.isEmpty(fileSecret)) {
                                            if (!hasToast) {
                                                hasToast = true
                                                TToast.shortToast(ActivityUtils.getTopActivity(), R.string.lms_feedback_upload_fail)
                                            }
                                            uploadImageResult.postValue(false)
                                            return
                                        }
                                        uploadImageResult.postValue(true)
                                        entity.fileSecret=fileSecret
                                    }
                                }))
                            }
                        }))
                    }
                }))
            } catch (e: Exception) {
                // Exceptions thrown before the asynchronous calls start are only logged;
                // uploadImageResult is not posted for them.
                TLog.d("bcf", "异常信息==" + e)
            }
        }
    }

    /**
     * 分片上传
     * @param file File
     * @param serverFileName String?
     * @param uploadId String?
     * @param resultResponse 全部分片上传成功后回调分片列表，失败回调 null
     */
    internal fun splitUploadFile(file: File?, serverFileName: String?, uploadId: String?,resultResponse: ((CopyOnWriteArrayList<PartETagsBean?>?) -> Unit)?) {
        // Submits one pool task per 10 MB part; each task fetches a signed URL, checks the shared
        // failure flag, reads its slice and hands it to upload, which passes the list to
        // resultResponse once every part has an ETag, while failures pass null.
        try {
            // A pool shut down by an earlier run rejects new tasks, so a fresh three-thread pool
            // replaces it.
            if (executor.isShutdown) {
                executor = Executors.newFixedThreadPool(3)
            }
            val length = file!!.length()
            // The part count rounds up: 10485761 bytes gives ceil(1.0000001) = 2 parts, the second
            // holding a single byte.
            val totalChunks = (kotlin.math.ceil(length.toDouble() / chunkSize.toDouble())).toInt()
            // One list shared by every task of this run; CopyOnWriteArrayList lets pool threads
            // add ETags concurrently while another thread reads its size.
            var partList = CopyOnWriteArrayList<PartETagsBean?>()
            // Reset here so a failure from an earlier run does not stop this one.
            isFailed = false
            // An empty file is refused with a toast before any part request is made.
            if (length.toInt() == 0) {
                TToast.shortToast(ActivityUtils.getTopActivity(), R.string.http_code_z5004)
                resultResponse?.invoke(null)
            } else {
                for (partIndex in 0 until totalChunks) {
                    TLog.d("bcf", "总分片数==" + totalChunks + "，当前第" + (partIndex + 1) + "分片")
                    // Checked only at submit time; tasks already queued are stopped by the check
                    // inside each task and by shutdownNow dropping queued work.
                    if (isFailed) {
                        resultResponse?.invoke(null)
                        break
                    } else {
                        // 提交分片上传任务
                        val offset = partIndex * chunkSize
                        // The task captures partIndex and its offset (partIndex * chunkSize, so
                        // index 2 starts at 20971520) and runs on one of the three pool threads.
                        executor.execute {
                            try {
                                TLog.d(
                                    "bcf",
                                    "获取第" + (partIndex + 1) + "分片上传链接"
                                )
                                // Part numbers sent to the server start at 1, so index 0 asks for
                                // part 1.
                                val url = generateUploadUrl(
                                    serverFileName,
                                    uploadId,
                                    partIndex + 1
                                )
                                TLog.d("bcf", "获取第" + (partIndex + 1) + "分片上传链接结果" + url)
                                if (!StringUtils.isEmpty(url)) {
                                    // An unparsable response counts as failure instead of throwing
                                    // out of the task.
                                    val uploadBean = try {
                                        JSON.parseObject(url, UploadUrlBean::class.java)
                                    } catch (e: Exception) {
                                        null
                                    }
                                    // isThree stays true only when a URL was obtained and handed
                                    // to upload; a missing bean or missing upload URL clears it
                                    // and leads to the failure block below.
                                    var isThree = true
                                    if (uploadBean == null) {
                                        isThree = false
                                    } else {
                                        // A bad code, or a failure already flagged by another
                                        // part, stops the pool and reports null without a toast.
                                        if (uploadBean.code != LMS.SUCCESS || isFailed) {
                                            TLog.d("bcf", "executor.shutdown()--3")
                                            executor.shutdownNow()
                                            resultResponse?.invoke(null)
                                            isFailed = true
                                        } else {
                                            try {
                                                // Reads up to chunkSize bytes from offset; the last
                                                // part is shorter when the file length is not a
                                                // multiple of 10 MB.
                                                val chunkData = FileUtil.readFileChunk(file, offset, chunkSize)
                                                TLog.d("bcf", "第" + (partIndex + 1) + "分片数据" + chunkData)
                                                uploadBean.data?.uploadUrl?.let {
                                                    TLog.d("bcf", "第" + (partIndex + 1) + "分片上传链接==" + it)
                                                    // upload runs synchronously on this pool thread,
                                                    // retries included, so the thread stays busy until
                                                    // the part finishes or gives up.
                                                    upload(
                                                        it,
                                                        chunkData,
                                                        totalChunks,
                                                        partIndex + 1,
                                                        partList,
                                                        0,resultResponse
                                                    )
                                                } ?: run { isThree = false }
                                            } catch (e: Exception) {
                                                TLog.d(
                                                    "bcf",
                                                    "executor.shutdown()--2"
                                                )
                                                // An exception while reading or uploading stops
                                                // every part, reports null and toasts once.
                                                executor.shutdownNow()
                                                resultResponse?.invoke(null)
                                                isFailed = true
                                                if (!hasToast) {
                                                    hasToast = true
                                                    TToast.shortToast(
                                                        ActivityUtils.getTopActivity(),
                                                        R.string.lms_feedback_upload_fail
                                                    )
                                                }
                                                TLog.d(
                                                    "bcf",
                                                    "异常信息==" + e.message
                                                )
                                            }
                                        }
                                    }
                                    if (!isThree) {
                                        TLog.d("bcf", "executor.shutdown()--4")
                                        executor.shutdownNow()
                                        resultResponse?.invoke(null)
                                        isFailed = true
                                        if (!hasToast) {
                                            hasToast = true
                                            TToast.shortToast(ActivityUtils.getTopActivity(), R.string.lms_feedback_upload_fail)
                                        }
                                    }
                                } else {
                                    // No response from generateUploadUrl, whether offline or after
                                    // a request exception, is handled like the failures above.
                                    TLog.d("bcf", "executor.shutdown()--5")
                                    executor.shutdownNow()
                                    resultResponse?.invoke(null)
                                    isFailed = true
                                    if (!hasToast) {
                                        hasToast = true
                                        TToast.shortToast(ActivityUtils.getTopActivity(), R.string.lms_feedback_upload_fail)
                                    }
                                }
                            } catch (e: InterruptedException) {
                                TLog.d("bcf", "executor.shutdown()--6")
                                // Restores the interrupt status so the pool thread can end after
                                // shutdownNow.
                                Thread.currentThread().interrupt()
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions outside the tasks, such as a null file, report null once.
            TLog.d("bcf", "executor.shutdown()--7")
            resultResponse?.invoke(null)
            TLog.d("bcf", "异常信息==" + e)
        }
    }

    /**
     * 初始化上传
     * @param fileName String?
     * @param callback Function1<String?, Unit>
     */
    private fun initUpload(fileName: String?, callback: Function1<String?, Unit>?) {
        // Asks the server to start an upload for the file name and passes the data field of the
        // reply to callback, or null when offline, on a bad code or on either failure path; an
        // exception while building the request is only logged.
        try {
            if (!NetworkUtil.isConnected(LMS.mContext)) {
                TToast.shortToast(ActivityUtils.getTopActivity(), R.string.lms_setting_http_error)
                callback?.invoke(null)
                return
            }
            val params = RequestParams()
            params.addBodyParameter("fileName", fileName)
            // businessType 13 is also sent by generateUploadUrl and completeUpload, so the three
            // calls keep the same value.
            params.addBodyParameter("businessType", 13)
            HttpProxy.getInstant().post(UrlConstant.URL_INIT_UPLOAD, params, object : IResponseCallback {
                override fun onResponse(response: String) {
                    val json = JSON.parseObject(response)
                    if (json.getInteger("code") == LMS.SUCCESS) {
                        callback?.invoke(json.getString("data"))
                    } else {
                        callback?.invoke(null)
                    }
                }

                override fun onFail(failMsg: String, errorCode: String) {
                    callback?.invoke(null)
                }

                override fun onFail(ex: Exception) {
                    callback?.invoke(null)
                }
            })
        } catch (e: Exception) {
            TLog.d("bcf", "异常信息==" + e)
        }
    }

    /**
     * 生成上传链接
     * @param fileName String?
     * @param uploadId String?
     * @param partNumber Int
     * @return String?
     */
    private fun generateUploadUrl(fileName: String?, uploadId: String?, partNumber: Int): String? {
        // Blocking POST that returns the raw JSON reply holding the signed part URL, or null when
        // offline or on any exception; the split upload calls it from pool threads, where blocking
        // does not stall the UI.
        try {
            if (!NetworkUtil.isConnected(LMS.mContext)) {
                // The offline toast shares hasToast with the upload failures, so a run shows at
                // most one of them.
                if (!hasToast) {
                    hasToast = true
                    TToast.shortToast(ActivityUtils.getTopActivity(), R.string.lms_setting_http_error)
                }
                return null
            }
            val params = RequestParams()
            params.addBodyParameter("fileName", fileName)
            params.addBodyParameter("uploadId", uploadId)
            params.addBodyParameter("partNumber", partNumber)
            params.addBodyParameter("businessType", 13)
            // The signature query parameters are added first and the common header parameters
            // second, both on this params object with its URI already set.
            params.uri = UrlConstant.URL_GENERATE_UPLOADURL
            //1.封装签名
            ParamsUtil.addCommonSignQueryParams(params)
            //2.封装通用参数
            val requestParams = HttpProxy.getInstant().addCommonHeaderParams(params, true)
            // Sends the parameters as a JSON body; postSync blocks until the reply arrives.
            requestParams!!.isAsJsonContent = true
            return x.http().postSync(requestParams, String::class.java)
        } catch (e: Exception) {
            TLog.d("bcf", "异常信息==" + e)
        }
        return null
    }

    /**
     * One part of a split upload, as UploadRunnable hands it over: bytes start until end of the
     * file go up as part index + 1 to the signed URL the server gives for that part.
     */
    internal fun uploadFileSplit(
        index: Int, fileName: String, uploadId: String,
        callback: ((CopyOnWriteArrayList<PartETagsBean?>?) -> Unit)?,
        file: File, start: Int, end: Int, partETags: CopyOnWriteArrayList<PartETagsBean?>
    ) {
        // The part count comes from the whole file, the same count splitUploadFile uses for that
        // file, so upload can tell when the shared list is complete.
        val totalChunks = (kotlin.math.ceil(file.length().toDouble() / chunkSize.toDouble())).toInt()
        val response = generateUploadUrl(fileName, uploadId, index + 1)
        // A usable URL needs a non-empty response that parses and carries code LMS.SUCCESS; any
        // other case gives null.
        val uploadUrl = if (StringUtils.isEmpty(response)) null
            else (try { JSON.parseObject(response, UploadUrlBean::class.java) } catch (e: Exception) { null })?.takeIf { it.code == LMS.SUCCESS }?.data?.uploadUrl
        // A missing URL, or a failure already flagged by another part, marks the run failed and
        // reports null without reading the file.
        if (uploadUrl == null || isFailed) {
            isFailed = true
            callback?.invoke(null)
            return
        }
        // Reads end - start bytes from start: start 10485760 and end 20971520 send 10 MB as part
        // index + 1.
        upload(uploadUrl, FileUtil.readFileChunk(file, start, end - start), totalChunks, index + 1, partETags, 0, callback)
    }

    /**
     * 上传每一片的文件
     * @param url String?
     * @param chunkData ByteArray
     * @param totalChunks Int
     * @param partNumber Int
     * @param partList CopyOnWriteArrayList<PartETagsBean?>
     * @param retryCount Int
     * @param callback (CopyOnWriteArrayList<PartETagsBean?>?) -> Unit
     */
    private fun upload(
        url: String?,
        chunkData: ByteArray,
        totalChunks: Int,
        partNumber: Int,
        partList: CopyOnWriteArrayList<PartETagsBean?>,
        retryCount: Int,
        callback: ((CopyOnWriteArrayList<PartETagsBean?>?) -> Unit)?
    ) {
        // PUTs one part synchronously with OkHttp, records its ETag in the shared list, and once
        // the list holds totalChunks entries sorts it and passes it to callback; failures retry
        // the same bytes up to three more times.
        try {
            // Sends the raw part bytes as application/octet-stream.
            val requestBody: RequestBody = chunkData.toRequestBody("application/octet-stream".toMediaType())
            TLog.d("bcf", "第" + partNumber + "分片开始上传")
            val request = Request.Builder()
                .url(url!!)
                .put(requestBody)
                .build()
            // execute blocks this pool thread until the reply arrives or a client timeout fires.
            val response = client.newCall(request).execute()
            TLog.d("bcf", "第" + partNumber + "分片结果--response.code==" + response.code)
            if (response.isSuccessful) {
                // Debug switch read from SPUtils under Config.BACKDOOR_USE_OLD_UPLOAD, defaulting
                // to false.
                val isSwitch = SPUtils.getInstance(LMS.mContext).get(Config.BACKDOOR_USE_OLD_UPLOAD, false) as Boolean
                TLog.d(
                    "bcf",
                    "upload--设置分片上传转中台上传isSwitch=" + isSwitch
                )
                // With TLog.isDebug and the switch on, each successful part ends the run: the pool
                // stops, isFailed is set, parts 1 to 3 post awsResult true, and callback is not
                // invoked.
                if (TLog.isDebug && isSwitch) {
                    executor.shutdownNow()
                    isFailed = true
                    if (partNumber <= 3) {
                        awsResult.postValue(true)
                    }
                    return
                }
                // One tick per finished part for the progress observer.
                progressResult.postValue(1)
                val headers = response.headers
                val headerNames: Set<String?> = headers.names()
                // Only a header named exactly "ETag" is read; surrounding double quotes are
                // stripped from its value, which is stored together with the part number.
                for (headerName in headerNames) {
                    if (headerName != "ETag") {
                        continue
                    }
                    val headerValue = headers[headerName]
                    val uploadEtag = headerValue?.replace("\"", "")
                    val partETagsBean = PartETagsBean()
                    partETagsBean.eTag = uploadEtag
                    partETagsBean.partNumber = partNumber
                    // Skips adding a bean that equals one already in the list when the same part
                    // is recorded again.
                    if (!partList.contains(partETagsBean)) {
                        partList.add(partETagsBean)
                    }
                    TLog.d(
                        "bcf",
                        "第" + partNumber + "分片eTag结果--response.headers== " + headerName + ": " + uploadEtag
                    )
                }
                // Completion is detected by size, so whichever part adds the last ETag, on
                // whatever thread, sends the list; a part whose reply lacks the ETag header keeps
                // the size short and the callback does not fire.
                if (partList.size == totalChunks) {
                    TLog.d("bcf", "上传成功")
                    // Parts finish out of order on three threads; a finishing order of 2, 3, 1 is
                    // sorted back to 1, 2, 3 before completion.
                    if (partList.size > 1){
                        partList.sortBy { it?.partNumber }
                    }
                    // All parts are in, so the pool is stopped; splitUploadFile builds a new one
                    // for the next run.
                    executor.shutdownNow()
                    callback?.invoke(partList)
                }
            } else {
                TLog.d("bcf", "executor.shutdown()--1")
                // retryCount starts at 0 and retries run with 1, 2 and 3, so one part gets at most
                // four PUTs, and none once another part has flagged failure.
                if (retryCount < 3 && !isFailed) {
                    TLog.d(
                        "bcf",
                        "第" + partNumber + "分片上传失败，第" + (retryCount + 1) + "次重试"
                    )
                    upload(url, chunkData, totalChunks, partNumber, partList, retryCount + 1,callback)
                } else {
                    // Giving up stops all parts and flags failure; parts 1 to 3 report through
                    // awsResult true, later parts through callback null and a single toast.
                    executor.shutdownNow()
                    isFailed = true
                    if (partNumber <= 3) {
                        awsResult.postValue(true)
                    } else {
                        callback?.invoke(null)
                        if (!hasToast) {
                            hasToast = true
                            TToast.shortToast(ActivityUtils.getTopActivity(), R.string.lms_feedback_upload_fail)
                        }
                    }
                    TLog.d("bcf", "第" + partNumber + "分片上传失败,停止重试")
                }
            }
        } catch (e: Exception) {
            TLog.d("bcf", "executor.shutdown()--2")
            // The exception type only chooses the log text; every type then takes the same retry
            // path.
            if (e is SocketTimeoutException) {
                TLog.d("bcf", "异常信息==超时异常（连接/读取/写入超时）")
            } else if (e is UnknownHostException) {
                TLog.d("bcf", "异常信息==DNS解析失败（域名无效或网络不可用）")
            } else if (e is ConnectException) {
                TLog.d("bcf", "异常信息==连接失败（服务器不可达、端口错误等）")
            } else if (e is SSLException) {
                TLog.d("bcf", "异常信息==SSL握手失败（证书无效、协议不支持等）")
            } else {
                TLog.d("bcf", "异常信息==" + e)
            }
            // Same retry limit and give-up handling as an unsuccessful status code.
            if (retryCount < 3 && !isFailed) {
                TLog.d(
                    "bcf", "第" + partNumber + "分片上传失败，第" + (retryCount + 1) + "次重试"
                )
                upload(url, chunkData, totalChunks, partNumber, partList, retryCount + 1,callback)
            } else {
                executor.shutdownNow()
                isFailed = true
                if (partNumber <= 3) {
                    awsResult.postValue(true)
                } else {
                    callback?.invoke(null)
                    if (!hasToast) {
                        hasToast = true
                        TToast.shortToast(ActivityUtils.getTopActivity(), R.string.lms_feedback_upload_fail)
                    }
                }
                TLog.d("bcf", "第" + partNumber + "分片上传失败,停止重试")
            }
        }
    }

    /**
     * 完成上传
     * @param fileName String?
     * @param uploadId String?
     * @param partList CopyOnWriteArrayList<PartETagsBean?>
     * @param callback Function1<String?, Unit>
     */
    internal fun completeUpload(fileName: String?, uploadId: String?, partList: CopyOnWriteArrayList<PartETagsBean?>, callback: Function1<String?, Unit>?) {
        // Sends the ordered ETag list to finish the upload and passes data.fileSecret from the
        // reply to callback; offline, a bad code and both failure paths give null, and an
        // exception while building the request is only logged.
        try {
            if (!NetworkUtil.isConnected(LMS.mContext)) {
                TToast.shortToast(ActivityUtils.getTopActivity(), R.string.lms_setting_http_error)
                callback?.invoke(null)
                return
            }
            val params = RequestParams()
            params.addBodyParameter("fileName", fileName)
            params.addBodyParameter("uploadId", uploadId)
            // fastjson serializes the list to a JSON array string with one element per part bean,
            // in the sorted order.
            params.addBodyParameter("partETags", JSONObject.toJSON(partList).toString())
            params.addBodyParameter("businessType", 13)
            HttpProxy.getInstant().post(UrlConstant.URL_COMPLETE_UPLOAD, params, object : IResponseCallback {
                override fun onResponse(response: String) {
                    val json = JSON.parseObject(response)
                    if (json.getInteger("code") == LMS.SUCCESS) {
                        // A missing data object gives null through the safe call, which
                        // updateFeedbackImg treats as failure.
                        callback?.invoke(json.getJSONObject("data")?.getString("fileSecret"))
                    } else {
                        callback?.invoke(null)
                    }
                }

                override fun onFail(failMsg: String, errorCode: String) {
                    callback?.invoke(null)
                }

                override fun onFail(ex: Exception) {
                    callback?.invoke(null)
                }
            })
        } catch (e: Exception) {
            TLog.e("bcf", e.message)
        }
    }


    /**
     * 获取问题反馈内容列表
     * @param feedbackStatus Int 反馈状态
     */
    fun getFeedbackList(feedbackStatus: Int) {
        // Offline also posts -1 on feedbackLogErrorCode besides the toast.
        if (!NetworkUtil.isConnected(LMS.mContext)) {
            TToast.shortToast(LMS.mContext, R.string.lms_setting_http_error)
            feedbackLogErrorCode.postValue(-1)
            return
        }
        val params = RequestParams()
        params.addBodyParameter("feedbackStatus", feedbackStatus)
        params.addBodyParameter("feedbackType", 1)
        if (AppUtils.getAppName() == "DeepScan") {
            params.addBodyParameter("systemName", "DS200")
        } else {
            params.addBodyParameter("systemName", LMS.getInstance().productType)
        }
        // searchRange and feedbackType are fixed at 2 and 1 for every list request; only
        // feedbackStatus varies.
        params.addBodyParameter("searchRange", 2)
        HttpProxy.getInstant().post(UrlConstant.BASE_URL + "api/v1/user/feedBack/listFeedBack", params, object : IResponseCallback {
            override fun onResponse(s: String) {
                val bean = JSON.parseObject(s, FeedbackLogBean::class.java)
                if (null != bean && bean.code == LMS.SUCCESS) {
                    // Entries whose content contains the VIN decode failure text are dropped
                    // before posting; a null data list posts null.
                    feedbackLogResult.postValue(bean.data?.filter { !it.content!!.contains("Failed to read or decode VIN") })
                } else {
                    // A null bean posts a null code and passes a null toast text.
                    feedbackLogErrorCode.postValue(bean?.code)
                    TToast.shortToast(
                        LMS.mContext, if (bean != null) StringUtils.getResString(LMS.mContext, bean.code) else null
                    )
                }
            }

            override fun onFail(e: Exception) {

            }

            override fun onFail(failMsg: String, errorCode: String) {
                // The failure code is posted as a number for the observer before the toast below.
                feedbackLogErrorCode.postValue(errorCode.toInt())
                try {
                    TLog.e("bcf", "errorCode=$errorCode--$failMsg")
                    TToast.shortToast(
                        LMS.mContext, StringUtils.getResString(LMS.mContext, if (TextUtils.isEmpty(errorCode)) -500 else errorCode.toInt())
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * 用户查看反馈,沟通历史
     * @param feedbackId Int 反馈id
     */
    fun feedbackDetail(feedbackId: Int) {
        // Same offline handling as getFeedbackList: a toast and -1 on the shared error channel.
        if (!NetworkUtil.isConnected(LMS.mContext)) {
            TToast.shortToast(LMS.mContext, R.string.lms_setting_http_error)
            feedbackLogErrorCode.postValue(-1)
            return
        }
        val params = RequestParams()
        params.addBodyParameter("feedbackId", feedbackId)
        HttpProxy.getInstant().post(UrlConstant.BASE_URL + "api/v1/user/feedBack/feedbackDetail", params, object : IResponseCallback {
            override fun onResponse(s: String) {
                val bean = JSON.parseObject(s, FeedbackLogDetailBean::class.java)
                if (null != bean && bean.code == LMS.SUCCESS) {
                    // The detail goes to feedbackDetailResult; errors use feedbackLogErrorCode,
                    // shared with the list call, so one observer covers both.
                    feedbackDetailResult.postValue(bean.data)
                } else {
                    feedbackLogErrorCode.postValue(bean?.code)
                    TToast.shortToast(
                        LMS.mContext,
                        if (bean != null) StringUtils.getResString(LMS.mContext, bean.code) else null
                    )
                }
            }

            override fun onFail(e: Exception) {

            }

            override fun onFail(failMsg: String, errorCode: String) {
                feedbackLogErrorCode.postValue(errorCode.toInt())
                try {
                    TLog.e(
                        "bcf",
                        "errorCode=" + errorCode + "--" + failMsg
                    )
                    TToast.shortToast(
                        LMS.mContext,
                        StringUtils.getResString(
                            LMS.mContext,
                            if (TextUtils.isEmpty(errorCode)) -500 else errorCode.toInt()
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * 修改反馈状态
     * @param feedbackId Int
     * @param value Int
     */
    fun updateFeedbackStatus(feedbackId: Int, value: Int) {
        // Offline posts false immediately after the toast.
        if (!NetworkUtil.isConnected(LMS.mContext)) {
            TToast.shortToast(LMS.mContext, R.string.lms_setting_http_error)
            updateFeedbackStatusResult.postValue(false)
            return
        }
        val params = RequestParams()
        params.addBodyParameter("feedbackId", feedbackId)
        // value is sent unchanged as the new feedbackStatus.
        params.addBodyParameter("feedbackStatus", value)
        HttpProxy.getInstant().post(UrlConstant.BASE_URL + "api/v1/user/feedBack/updateFeedbackStatus", params, object : IResponseCallback {
            override fun onResponse(s: String) {
                val code = JSON.parseObject(s).getInteger("code")
                if (null != code && code == LMS.SUCCESS) {
                    updateFeedbackStatusResult.postValue(true)
                } else {
                    updateFeedbackStatusResult.postValue(false)
                    TToast.shortToast(LMS.mContext, StringUtils.getResString(LMS.mContext, code!!))
                }
            }

            override fun onFail(ex: Exception) {
                updateFeedbackStatusResult.postValue(false)
            }

            override fun onFail(failMsg: String, errorCode: String) {
                updateFeedbackStatusResult.postValue(false)
                try {
                    TLog.e("bcf", "errorCode=$errorCode--$failMsg")
                    TToast.shortToast(LMS.mContext, StringUtils.getResString(LMS.mContext, if (TextUtils.isEmpty(errorCode)) -500 else errorCode.toInt()))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * 批量删除用户反馈
     * @param list List<Int?>
     */
    fun deleteBatchFeedback(list: List<Int?>) {
        if (!NetworkUtil.isConnected(LMS.mContext)) {
            TToast.shortToast(LMS.mContext, R.string.lms_setting_http_error)
            deleteFeedbackResult.postValue(false)
            return
        }
        val params = RequestParams()
        // The id list is passed whole as one body parameter.
        params.addBodyParameter("feedbackIds", list)
        HttpProxy.getInstant().post(UrlConstant.BASE_URL + "api/v1/user/feedBack/deleteBatchFeedback", params, object : IResponseCallback {
            override fun onResponse(s: String) {
                val code = JSON.parseObject(s).getInteger("code")
                if (null != code && code == LMS.SUCCESS) {
                    deleteFeedbackResult.postValue(true)
                } else {
                    deleteFeedbackResult.postValue(false)
                    TToast.shortToast(LMS.mContext, StringUtils.getResString(LMS.mContext, code!!))
                }
            }

            override fun onFail(ex: Exception) {
                deleteFeedbackResult.postValue(false)
            }

            override fun onFail(failMsg: String, errorCode: String) {
                deleteFeedbackResult.postValue(false)
                try {
                    TLog.e("bcf", "errorCode=$errorCode--$failMsg")
                    // Unlike the other calls, the raw error string goes to getResString with no
                    // -500 fallback for an empty code.
                    TToast.shortToast(LMS.mContext, StringUtils.getResString(LMS.mContext, errorCode))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Shape of the data in the log upload reply; only fileSecret is read.
     */
    private data class UpdateFileBean(val id: String, val fileSecret: String)

    /**
     * 上传日志文件
     * @param feedBackBean FeedBackBean?
     */
    fun uploadFile(feedBackBean: FeedBackBean?) {
        /**
         * Offline: toast only, and feedBackLogUploadResult keeps its current value.
         */
        if (!NetworkUtil.isConnected(LMS.mContext)) {
            TToast.shortToast(LMS.mContext, R.string.lms_setting_http_error)
            return
        }
        /**
         * Each bean field defaults to an empty string when the feedback bean or its value is null,
         * so a null argument still sends a full parameter object, with an empty log path.
         */
        val bean = LogFileParamsBean()
        bean.filePath = feedBackBean?.logPath ?: ""//日志地址
        bean.carSoftCode = feedBackBean?.carSoftCode ?: ""//车型编号
        bean.carBrandName = feedBackBean?.carBrandName ?: ""//车型名称
        bean.carModelPath = feedBackBean?.carModelPath ?: ""//车型路径
        bean.carLanguageId = feedBackBean?.carLanguageId ?: ""//车型语言ID
        bean.carModelSourceVersion = feedBackBean?.carModelSourceVersion ?: ""//车型语言对应版本号
        bean.mainCarVersion = feedBackBean?.mainCarVersion ?: ""//主车型号
        bean.linkCarVersion = feedBackBean?.linkCarVersion ?: ""//连接型号
        bean.vin = feedBackBean?.vin ?: ""//VIN码
        bean.firmwareVersion = feedBackBean?.firmwareVersion ?: ""//固件版本
        bean.bootVersion = feedBackBean?.bootVersion ?: ""//BOOT版本
        bean.hardwareVersion = feedBackBean?.hardwareVersion ?: ""//硬件版本
        bean.uploadType = feedBackBean?.uploadType ?: ""//上传日志类型
        bean.logType = feedBackBean?.logType ?: ""//日志种类
        /**
         * The generation time is the moment of this call in local time.
         */
        bean.logGenerationTime = TimeUtils.date2String(Date(), "yyyy-MM-dd HH:mm:ss")//日志生成时间

        val operatorInfo = LMS.getInstance().localUserInfo
        /**
         * The account is filled only when logged in and local user info exists.
         */
        if (LMS.getInstance().isLogin && null != operatorInfo) {
            bean.submitUserName = operatorInfo.dorritroId//上传日志客户账号
        }
        bean.otherDescription = "Android"
        /**
         * Phone fields come from the JSON in LMS mobileInfo; each is copied only when non-empty,
         * so missing ones keep the bean's values.
         */
        if (LMS.getInstance() != null && !TextUtils.isEmpty(LMS.getInstance().mobileInfo)) {
            val mobileInfoBean = GsonUtils.fromJson(LMS.getInstance().mobileInfo, MobileInfoBean::class.java)
            if (mobileInfoBean != null) {
                if (!TextUtils.isEmpty(mobileInfoBean.brand)) {
                    bean.phoneBrandName = mobileInfoBean.brand!!
                }
                if (!TextUtils.isEmpty(mobileInfoBean.model)) {
                    bean.phoneModelName = mobileInfoBean.model!!
                }
                if (!TextUtils.isEmpty(mobileInfoBean.phoneVersion)) {
                    bean.phoneSystemVersion = mobileInfoBean.phoneVersion!!
                }
                if (!TextUtils.isEmpty(mobileInfoBean.versionName)) {
                    bean.appVersion = mobileInfoBean.versionName!!
                }
            }
        }
        bean.phoneSystemLanguageId=LanguageUtil.getPhoneSystemLanguageId()
        /**
         * The reply data is parsed into UpdateFileBean and its fileSecret is emitted on
         * feedBackLogUploadResult; any exception during parsing emits an empty string instead.
         */
        LMS.getInstance().uploadLogFile(bean) { responseBean ->
            try {
                val upDateBean = GsonUtils.fromJson(
                    responseBean.data,
                    UpdateFileBean::class.java
                )
                feedBackLogUploadResult.value=upDateBean.fileSecret
            } catch (e: Exception) {
                TLog.w("bcf", "解析异常: ${e.message}")
                feedBackLogUploadResult.value = ""
            }
        }
    }

    /**
     * 查询是否有未读回复
     */
    fun findUnReadReply() {
        if (!NetworkUtil.isConnected(LMS.mContext)) {
            TToast.shortToast(LMS.mContext, R.string.lms_setting_http_error)
            return
        }
        val params = RequestParams()
        if (AppUtils.getAppName() == "DeepScan") {
            params.addBodyParameter("systemName", "DS200")
        } else {
            params.addBodyParameter("systemName", LMS.getInstance().productType)
        }
        HttpProxy.getInstant().post(UrlConstant.BASE_URL + "api/v1/user/feedBack/findUnReadReply/v2", params, object : IResponseCallback {
            override fun onResponse(s: String) {
                // On a success code the data field is read as an integer and posted as the unread
                // count; other codes only toast.
                val code = JSON.parseObject(s).getInteger("code")
                if (null != code && code == LMS.SUCCESS) {
                    val result = JSON.parseObject(s).getInteger("data")
                    unReadReplyResult.postValue(result)
                } else {
                    TToast.shortToast(
                        LMS.mContext, StringUtils.getResString(LMS.mContext, code!!)
                    )
                }
            }

            // The raw error string goes to getResString with no -500 fallback.
            override fun onFail(failMsg: String, errorCode: String) {
                try {
                    TLog.e("bcf", "errorCode=$errorCode--$failMsg")
                    TToast.shortToast(
                        LMS.mContext, StringUtils.getResString(
                            LMS.mContext, errorCode
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFail(e: Exception) {

            }

        })
    }

    /**
     * 反馈已读
     */
    fun readReply(feedbackId: Int){
        // Silent call: offline returns without a toast, only success posts readReplyResult, and
        // failures are only logged.
        if (!NetworkUtil.isConnected(LMS.mContext)) {
            return
        }
        val params = RequestParams()
        params.addBodyParameter("feedbackId", feedbackId)
        HttpProxy.getInstant().post(UrlConstant.BASE_URL + "api/v1/user/feedBack/readReply", params, object : IResponseCallback {
            override fun onResponse(s: String) {
                val code = JSON.parseObject(s).getInteger("code")
                if (null != code && code == LMS.SUCCESS) {
                    readReplyResult.postValue(true)
                }
            }

            override fun onFail(failMsg: String, errorCode: String) {
                try {
                    TLog.e("bcf", "errorCode=$errorCode--$failMsg")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFail(e: Exception) {

            }
        })
    }
    /**
     * 反馈评分
     */
    fun userRating(id:Int,rationg:Int){
        // Offline: toast only, and userRatingResult is not posted.
        if (!NetworkUtil.isConnected(LMS.mContext)) {
            TToast.shortToast(LMS.mContext, R.string.lms_setting_http_error)
            return
        }
        val params = RequestParams()
        params.addBodyParameter("feedbackId", id)
        // The rating value is sent as given, with no range check here.
        params.addBodyParameter("userRating", rationg)
        HttpProxy.getInstant().post(UrlConstant.BASE_URL + "api/v1/user/feedBack/userRating", params, object : IResponseCallback {
            override fun onResponse(s: String) {
                val code = JSON.parseObject(s).getInteger("code")
                if (null != code && code == LMS.SUCCESS) {
                    userRatingResult.postValue(true)
                } else {
                    userRatingResult.postValue(false)
                    TToast.shortToast(
                        LMS.mContext, StringUtils.getResString(LMS.mContext, code!!)
                    )
                }
            }

            override fun onFail(failMsg: String, errorCode: String) {
                try {
                    // An error-code failure posts false before logging and toasting the raw error
                    // string.
                    userRatingResult.postValue(false)
                    TLog.e("bcf", "errorCode=$errorCode--$failMsg")
                    TToast.shortToast(
                        LMS.mContext, StringUtils.getResString(
                            LMS.mContext, errorCode
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // A failure reported as an exception posts nothing to userRatingResult.
            override fun onFail(e: Exception) {

            }

        })
    }

}

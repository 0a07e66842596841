/*
 * Turns analytics event rows, either the latest ones read from the local database or a list the
 * caller supplies, into a JSON file that is zipped and uploaded as a log file. A successful upload
 * returns a file secret, which is then attached to a feedback record posted to the addFeedback
 * endpoint. Only after that post gets a response are the rows deleted by id. Each stage runs
 * inside the previous stage's callback, so a failure at any point stops the chain, is logged or
 * swallowed, and leaves the rows in the database.
 */
package com.dorritro.dc.lib.tool

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import com.dorritro.dc.lib.DCApp
import com.dorritro.dc.lib.DCUpload
import com.dorritro.dc.lib.bean.DCJson
import com.dorritro.dc.lib.db.AppDatabase
import com.dorritro.dc.lib.db.entity.AppDC
import com.dorritro.framework.AppUtil
import com.dorritro.framework.LanguageUtil
import com.dorritro.framework.NetworkUtil
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.UrlConstant
import com.dorritro.lms.sdk.bean.LogFileParamsBean
import com.dorritro.lms.sdk.network.HttpProxy
import com.dorritro.lms.sdk.network.IResponseCallback
import com.dorritro.lms.sdk.xutils.http.RequestParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.lingala.zip4j.ZipFile
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

object DCFeedbackTool {

    /**
     * 埋点数据异常时自动反馈
     */
    fun feedbackError(context: Context?) {
        context?.let { context ->
            val scope = CoroutineScope(Dispatchers.IO)
            // Each call creates a new scope that nothing holds or cancels, so the coroutine keeps
            // running after the caller is gone.
            scope.launch {
                val mppDao = AppDatabase.getInstance(context).appDcDao()
                // An empty result ends the call quietly, with no file and no request.
                val list = mppDao.queryUploadLatestList(400, 10)
                if (list.isNotEmpty()) {
                    // These ids travel through every later stage so that, once the feedback post
                    // responds, exactly these rows are deleted.
                    val ids = ArrayList<Long>()

                    for (bean in list) {
                        ids.add(bean.id)
                    }

                    val json = DCUpload.toJson(list, DCApp.softCode)
                    feedbackData(context, json, ids)
                }
            }
        }
    }


    /**
     * 埋点数据异常时自动反馈
     */
    fun feedbackError(context: Context?, resultList: List<AppDC>) {
        context?.let { context ->
            val scope = CoroutineScope(Dispatchers.IO)
            scope.launch {
                // Unlike the overload above, this one does not read the database, but the ids are
                // still used later to delete rows from it.
                if (resultList.isNotEmpty()) {
                    val ids = ArrayList<Long>()

                    for (bean in resultList) {
                        ids.add(bean.id)
                    }

                    val json = DCUpload.toJson(resultList, DCApp.softCode)
                    feedbackData(context, json, ids)
                }
            }
        }
    }


    /**
     * json写入指定文件 -- 再生成压缩包 -- 回传反馈接口
     */
    fun feedbackData(
        context: Context?,
        json: DCJson,
        ids: ArrayList<Long>
    ) {
        context?.let { context ->
            try {
                // If externalCacheDir is null, the !! throws, the catch below logs the error, and
                // nothing is uploaded.
                val arrDir = arrayOf(
                    context.externalCacheDir!!.absolutePath + "/" + "dc" + "/" + "feedback" + "/" + "json",
                    context.externalCacheDir!!.absolutePath + "/" + "dc" + "/" + "feedback" + "/" + "zip"
                )
                for (dir in arrDir) {
                    val file = File(dir)
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                }
                val jsonData = GsonUtils.toJson(json)

                // This is a 14-digit stamp with second resolution, so two calls in the same second
                // resolve to the same JSON and zip paths.
                val fileName = TimeUtils.millis2String(System.currentTimeMillis(), "yyyyMMddHHmmss")
                val name = DCApp.appName + "-" + "V" + AppUtil.getVersionName(context) + "-" + fileName + "-" + "dc"
                val jsonPath = arrDir[0] + "/$name.json"
                val zipPath = arrDir[1] + "/$name.zip"

                val jsonFile = File(jsonPath)
                jsonFile.writeText(jsonData)

                // zip4j creates the archive at zipPath when the first file is added.
                val zipFile = ZipFile(zipPath)
                zipFile.addFile(File(jsonPath))

                // The plain JSON is removed once it is zipped, so only the zip stays on disk until
                // the upload succeeds.
                File(jsonPath).delete()

                // This call returns before the upload finishes; the rest of the chain runs in the
                // SDK callbacks.
                feedback(context, zipPath, ids)
            } catch (e: Exception) {
                DCLog.w("dc_log", "写入json文件异常: ${e.message}")
            }
        }
    }


    /**
     * 用指定json文件压缩包 回传反馈接口
     */
    private fun feedback(
        context: Context?,
        zipPath: String,
        ids: ArrayList<Long>
    ) {
        context?.let { context ->
            DCLog.w("dc_log", "埋点反馈文件: $zipPath")
            /**
             * 上传文件
             */
            uploadLogFile("", zipPath) { type, fileSecret ->
                if (type == 0) {
                    addFeedbackAction(context, fileSecret, "", ids)
                }
            }
        }
    }


    /**
     * 自行添加反馈记录
     */
    private fun addFeedbackAction(
        context: Context,
        logFileSecret: String,
        vin: String,
        ids: ArrayList<Long>
    ) {
        // When offline, the chain stops here. The zip is already deleted, but the rows stay in the
        // database, so the database overload picks them up again on its next run.
        if (!NetworkUtil.isConnected(context)) {
            return
        }

        val date = System.currentTimeMillis()

        // Minute resolution is used here, giving a title such as appName_Android_V1.2_ followed by
        // the time in yyyy-MM-dd HH:mm form.
        val simpleDate = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val time = simpleDate.format(Date(date))
        val emailTitle = DCApp.appName + "_Android_V" + AppUtil.getVersionName(context) + "_" + time
        val deviceInfo = ""

        // Arguments are positional, in the order sn, vin, appName, title, reason, emailTitle,
        // titleType, logEnclosure, appDeviceInfo. The file secret goes in as logEnclosure.
        addFeedback(
            DCApp.event_deviceSn,
            vin,
            DCApp.appName,
            "埋点异常 - 自动上传",
            "埋点数据异常，触发自动反馈。",
            emailTitle,
            "埋点反馈",
            logFileSecret,
            deviceInfo,
            object : IResponseCallback {
                // Any response counts as success here, because msg is only logged and never
                // checked before the rows are deleted.
                override fun onResponse(msg: String) {
                    DCLog.w("dc_log", "反馈信息响应: $msg")
                    try {
                        // The try only covers launching the coroutine, so exceptions thrown during
                        // the deletes are not caught by it.
                        CoroutineScope(Dispatchers.IO).launch {
                            for (id in ids) {
                                AppDatabase.getInstance(context).appDcDao().deleteById(id)
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                // On failure nothing is deleted, so the rows remain available for a later
                // feedback.
                override fun onFail(e: Exception) {
                    e.printStackTrace()
                    DCLog.w("dc_log", "反馈信息异常: ${e.message}")
                }
            }
        )
    }


    /**
     * 添加业务反馈
     */
    private fun addFeedback(
        sn: String,
        vin: String,
        appName: String,
        title: String,
        reason: String,
        emailTitle: String,
        titleType: String,
        logEnclosure: String,
        appDeviceInfo: String,
        iResponseCallback: IResponseCallback
    ) {
        // Any exception while building or sending the request is swallowed, and in that case the
        // callback is never invoked.
        try {
            val params = RequestParams()
            params.addBodyParameter("sn", sn)
            // Callers in this object always pass an empty vin, so this field is left out.
            if (!TextUtils.isEmpty(vin)) {
                params.addBodyParameter("vin", vin)
            }
            params.addBodyParameter("systemName", appName)
            params.addBodyParameter("languageId", LanguageUtil.getLanguageId())
            // These numeric fields are fixed for every automatic feedback sent from here.
            params.addBodyParameter("feedbackType", 1)
            params.addBodyParameter("questionTypeId", 19)
            params.addBodyParameter("title", title)
            params.addBodyParameter("reason", reason)
            params.addBodyParameter("titleType", titleType)
            params.addBodyParameter("emailTitle", emailTitle)
            params.addBodyParameter("fromSystem", 0)
            params.addBodyParameter("sourceType", 1)
            params.addBodyParameter("autoUploadType", 5)
            params.addBodyParameter("appDeviceInfo", appDeviceInfo)
            if (!TextUtils.isEmpty(logEnclosure)) {
                params.addBodyParameter("logEnclosure", logEnclosure)
            }

            // User fields are added only when they are non-empty. An error while reading them is
            // logged, and the request is still sent without them.
            val lms = LMS.getInstance()
            if (lms != null) {
                try {
                    val accountDataHelper = lms.accountManagerHelper
                    if (accountDataHelper != null) {
                        val userId = accountDataHelper.getAccountDataByKey("USER_ID", true)
                        if (!TextUtils.isEmpty(userId)) {
                            params.addBodyParameter("feedbackUserId", userId)
                        }
                    }

                    val userInfoBean = lms.localUserInfo
                    if (userInfoBean != null) {
                        if (!TextUtils.isEmpty(userInfoBean.userName)) {
                            params.addBodyParameter("feedbackUserName", userInfoBean.userName)
                        }
                        if (!TextUtils.isEmpty(userInfoBean.email)) {
                            params.addBodyParameter("feedbackUserEmail", userInfoBean.email)
                        }
                    }
                } catch (e: Exception) {
                    DCLog.w("dc_log", "addFeedback--" + e.message)
                }
            }

            // This logs the whole body, including the user name and email when they are present.
            DCLog.printW(
                "dc_log",
                "反馈参数params=" + GsonUtils.toJson(params.bodyParams)
            )
            // The path is appended directly, so BASE_URL must end with a slash.
            val url: String = UrlConstant.BASE_URL + "api/v1/user/feedBack/addFeedback"
            HttpProxy.instant.post(url, params, iResponseCallback)
        } catch (e: Exception) {

        }
    }


    /**
     * 上传文件
     */
    private fun uploadLogFile(
        carType: String,
        filePath: String,
        callBack: CallBack
    ) {
        val personInfoBean = LMS.getInstance().localUserInfo
        val bean = LogFileParamsBean()
        bean.setSn(DCApp.event_deviceSn)
        bean.setCarType(carType)
        bean.setFilePath(filePath)
        bean.setLogGenerationTime(
            TimeUtils.millis2String(
                System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm:ss"
            )
        )
        // 当前操作用户
        if (null != personInfoBean) {
            // The submitting user is recorded only when local user info exists; otherwise that
            // field is left unset.
            bean.setSubmitUserName(personInfoBean.dorritroId)
        }

        bean.setProblem(carType)
        // The result arrives asynchronously. The file is deleted and the callback is invoked only
        // on success.
        LMS.getInstance().uploadLogFile(bean) { logFileResult ->
            try {
                DCLog.printW(
                    "dc_log",
                    "埋点反馈的文件上传响应: " + GsonUtils.toJson(logFileResult)
                )
                // Code 2000 is the only success case. Any other code keeps the zip on disk and
                // never calls callBack.
                if (logFileResult.code == 2000) {
                    File(filePath).delete()

                    // The data string is parsed for its fileSecret. A parse failure is caught
                    // below, which means no feedback is posted.
                    val fileBean = Gson().fromJson(logFileResult.data, DCUpFileBean::class.java)

                    callBack.onResult(0, fileBean.fileSecret)
                }
            } catch (e: Exception) {
                DCLog.w("dc_log", "埋点反馈的文件上传异常: " + e.message)
            }
        }
    }


    /**
     * Declared as a fun interface so that feedback can pass a lambda to uploadLogFile.
     */
    fun interface CallBack {
        fun onResult(code: Int, fileSecret: String)
    }
}

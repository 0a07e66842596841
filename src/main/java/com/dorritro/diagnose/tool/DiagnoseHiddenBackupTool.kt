/*
 * Backs up a folder and reports on it over ConnectDiagService commands. requestBackup checks the
 * bean, network and login state, replies with a negative code or a new uIndex, and then hands off
 * to startUpload. startUpload zips strBackupPath into a cache folder and uploads the zip. A
 * successful upload returns a fileSecret, which request merges with sn and the bean's JSON request
 * before posting it to the backup endpoint. Callback outcomes are stored in the shared
 * uploadStatus map keyed by uIndex, and requestBackupStatus reads that map to answer
 * GetHiddenBkStat polls.
 */
package com.dorritro.diagnose.tool

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ZipUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.dorritro.commons.util.FolderUtil
import com.dorritro.commons.util.LLog
import com.dorritro.diagnose.ConnectDiagService
import com.dorritro.diagnose.module.Constant
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagnoseIotHiddenBackupBean
import com.dorritro.framework.NetworkUtil
import com.dorritro.framework.tool.GsonTool
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.UrlConstant
import com.dorritro.lms.sdk.bean.CommonBean
import com.dorritro.lms.sdk.feedback.bean.BaseResponseBean
import com.dorritro.lms.sdk.network.HttpProxy
import com.dorritro.lms.sdk.network.IResponseCallback
import com.dorritro.lms.sdk.xutils.http.RequestParams
import java.io.File
import java.io.IOException
import kotlin.jvm.JvmStatic

/**
 * 刷隐藏工具类
 */
object DiagnoseHiddenBackupTool {

    private const val TAG = "hidden_log"

    /**
     * 备份上传地址
     */
    private const val HIDDEN_BACKUP = "api/v1/user/customize/backup"

    /**
     * 准备zip文件的文件夹
     */
    private val zipDir: String
        get() {
            // The getter runs on every access, so each read rebuilds the path and recreates the
            // folder if it is missing; deleteCache's default argument depends on this.
            val path = FolderUtil.getCustomizePath() + "hidden/zip"
            val file = File(path)
            if (!file.exists()) {
                file.mkdirs()
            }
            return path
        }


    /**
     * Keyed by uIndex. Status 0 with progress 100 marks success, while -5, -6 and -9 mark
     * failures. This object never removes an entry.
     */
    private val uploadStatus: HashMap<Int, UploadBackupFile> = HashMap()

    /**
     * 请求刷隐藏
     */
    @JvmStatic
    fun requestBackup(context: Context, bean: DiagnoseIotHiddenBackupBean?) {
        try {
            if (bean == null) {
                // The reply codes are -9 for a missing bean or any exception, -3 for no network
                // and -4 when not logged in.
                ConnectDiagService.sendCmdJson(-9, "IotRequest", "StartHiddenBk")
                LLog.e("devuser_app", "--MSG_SEND_READ bean == null")
                return
            }
            if (!NetworkUtil.isConnected(context)) {
                ConnectDiagService.sendCmdJson(-3, "IotRequest", "StartHiddenBk")
                return
            }
            if (!LMS.getInstance().isLogin) {
                ConnectDiagService.sendCmdJson(-4, "IotRequest", "StartHiddenBk")
                return
            }
            // The uIndex is the current time in whole seconds: 5,000,999 ms gives 5000. Two
            // requests in the same second share a key, so the later status entry overwrites the
            // earlier one.
            val uIndex: Int = (System.currentTimeMillis() / 1000).toInt()
            // A positive uIndex is sent before the upload starts, so the caller can already poll
            // requestBackupStatus with it.
            ConnectDiagService.sendCmdJson(uIndex, "IotRequest", "StartHiddenBk")
            bean.uIndex = uIndex
            startUpload(context, bean)
        } catch (e: Exception) {
            LLog.w("devuser_app", "诊断刷隐藏请求异常: " + e.message)
            ConnectDiagService.sendCmdJson(-9, "IotRequest", "StartHiddenBk")
        }
    }

    /**
     * 开始上传
     */
    @JvmStatic
    @Throws(IOException::class)
    fun startUpload(context: Context, bean: DiagnoseIotHiddenBackupBean) {
        // Clears zips left by earlier uploads, so the folder holds only this archive.
        deleteCache()
        LLog.w(TAG, "提供上传文件的目录: " + bean.strBackupPath)
        val zipPath = zipDir + "/hidden_upload_" + System.currentTimeMillis() + ".zip"
        LLog.w(TAG, "准备上传文件: $zipPath")
        val zipFile = File(zipPath)
        // A zipping failure throws out of startUpload, and requestBackup's catch then reports -9.
        ZipUtils.zipFile(bean.strBackupPath, zipFile.absolutePath)
        LMS.getInstance().uploadFile(zipFile, 0, 130, 20) { uploadFileResponse: CommonBean ->
            LLog.w(TAG, "备份文件上传结果: " + uploadFileResponse)
            // The zip is deleted as soon as any upload result arrives, whether it succeeded or
            // failed.
            deleteCache()
            // Code 2000 means success. The data must then be a JSON object with a string
            // fileSecret; if parsing fails, the entry is stored as -9.
            if (uploadFileResponse.code == 2000) {
                try {
                    val fileSecret: String = JsonParser.parseString(uploadFileResponse.data).asJsonObject
                        .get("fileSecret").asString
                    request(bean, fileSecret);
                } catch (e: Exception) {
                    LLog.w(TAG, "备份文件上传失败: "+ e.message)
                    uploadStatus[bean.uIndex] = UploadBackupFile(bean.uIndex, 0, -9)
                }
            } else {
                LLog.w(TAG, "备份文件上传失败")
                uploadStatus[bean.uIndex] = UploadBackupFile(bean.uIndex, 0, -9)
            }
        }
    }


    /**
     * Builds the body by starting with sn, merging in the fields of strBackupJsonReq and finally
     * adding fileSecret, then posts it.
     */
    @JvmStatic
    private fun request(bean: DiagnoseIotHiddenBackupBean, fileSecret: String) {
        try {
            val params = JsonObject()
            params.addProperty("sn", ConnectDiagService.getSn())
            val uploads = JsonParser.parseString(bean.strBackupJsonReq).asJsonObject
            // apply returns params itself, so params, addParams and mergePramas are all the same
            // object.
            val addParams = params.apply {
                GsonTool.mergeJsonObjectsNotEmpty(this, uploads)
            }
            val fileSecretParams = JsonObject()
            fileSecretParams.addProperty("fileSecret", fileSecret)
            val mergePramas = addParams.apply {
                GsonTool.mergeJsonObjectsNotEmpty(this, fileSecretParams)
            }
            val requestParams = RequestParams()
            requestParams.setBodyContent(mergePramas.toString())
            HttpProxy.getInstant().post(UrlConstant.BASE_URL + HIDDEN_BACKUP, requestParams, object : IResponseCallback {
                override fun onResponse(response: String) {
                    val resp = Gson().fromJson(response, BaseResponseBean::class.java)
                    LLog.w(TAG, "备份完成resp: " + response)
                    LLog.w(TAG, "备份完成resp code: ${resp.code}")
                    // Code 2000 stores progress 100 with status 0, which requestBackupStatus
                    // reports as finished.
                    if (resp.code == 2000) {
                        uploadStatus[bean.uIndex] = UploadBackupFile(bean.uIndex, 100, 0)
                    } else {
                        uploadStatus[bean.uIndex] = UploadBackupFile(bean.uIndex, 0, -9)
                    }
                }

                // This overload stores no status, so later polls still see the previous entry, or
                // 0/0 if there is none.
                override fun onFail(e: Exception?) {
                    LLog.w(TAG, "备份失败: ${e?.message}")
                }

                override fun onFail(failMsg: String?, errorCode: String) {
                    super.onFail(failMsg, errorCode)
                    LLog.w(TAG, "备份失败 failMsg: $failMsg, errorCode: $errorCode")
                    // The error code 401 maps to -5, 100001 maps to -6, and any other value maps
                    // to -9.
                    if (!TextUtils.isEmpty(errorCode) && errorCode.toInt() == 401) {
                        uploadStatus[bean.uIndex] = UploadBackupFile(bean.uIndex, 0, -5)
                    } else if (!TextUtils.isEmpty(errorCode) && errorCode.toInt() == 100001) {
                        uploadStatus[bean.uIndex] = UploadBackupFile(bean.uIndex, 0, -6)
                    } else {
                        uploadStatus[bean.uIndex] = UploadBackupFile(bean.uIndex, 0, -9)
                    }
                }
            })
        } catch (e: Exception) {
            LLog.w("devuser_app", "诊断刷隐藏请求异常: " + e.message)
            uploadStatus[bean.uIndex] = UploadBackupFile(bean.uIndex, 0, -9)
        }
    }


    /**
     * 获取备份上传的状态
     */
    @JvmStatic
    fun requestBackupStatus(bean: DiagnoseIotHiddenBackupBean?) {
        try {
            if (bean == null) {
                LLog.e("devuser_app", "--MSG_SEND_READ bean == null")
                sendMsgProgress(0, -9, 0)
                return
            }
            // With no entry, the reply is 0/0. With status 0, the stored progress is sent. With
            // any other status, that status is sent with progress fixed at 99; for example, an
            // entry with status -6 is reported as status -6, progress 99.
            val uploadFile = uploadStatus[bean.uIndex]
            val status: Int
            val progress: Int
            if (uploadFile == null) {
                status = 0
                progress = 0
            } else {
                if (uploadFile.status == 0) {
                    status = 0
                    progress = uploadFile.progress
                } else {
                    status = uploadFile.status
                    progress = 99
                }
            }
            sendMsgProgress(bean.uIndex, status, progress)
        } catch (e: Exception) {
            LLog.w("devuser_app", "诊断刷隐藏请求异常: " + e.message)
            sendMsgProgress(bean!!.uIndex, -9, 0)
        }
    }

    /**
     * Sends {"uIndex","progress","status"} as a GetHiddenBkStat command, using Constant.noKey() as
     * the command index.
     */
    private fun sendMsgProgress(index: Int, status: Int = 0, progress: Int = 0) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("uIndex", index)
        jsonObject.addProperty("progress", progress)
        jsonObject.addProperty("status", status)
        ConnectDiagService.sendCmdJson(Constant.noKey(), "IotRequest", "GetHiddenBkStat", Gson().toJson(jsonObject))
    }


    /**
     * 删除缓存文件
     */
    @JvmStatic
    fun deleteCache(dir: String = zipDir) {
        try {
            LLog.w(TAG, "删除刷隐藏下载文件: $dir")
            // Removes everything inside the folder but keeps the folder; failures are only logged.
            FileUtils.deleteAllInDir(dir)
        } catch (e: Exception) {
            LLog.w(TAG, "删除刷隐藏异常: "+e.message)
        }
    }

    /**
     * The index repeats the map key it is stored under.
     */
    data class UploadBackupFile(
            var index: Int,
            var progress: Int,
            var status: Int = 0 //0具体的进度 其他取status
    )


}

/*
 * Forwards diagnostic requests to a backend, then downloads and unzips the package files those
 * requests name. Every outcome goes back to the caller as a code through
 * ConnectDiagService.sendCmdJson. request records the zip type for each fileUrl in a support
 * response. startDownload saves that URL to a timestamped zip and tracks its progress by URL,
 * which downloadStatus reports. downloadPath then unzips the file into a type-specific Dtemp
 * folder beside the car directory. Both maps are shared across these calls, so downloadPath only
 * finds a file after startDownload ran for the same strUrl.
 */
package com.dorritro.diagnose.tool

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ZipUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.dorritro.commons.util.FolderUtil
import com.dorritro.commons.util.LLog
import com.dorritro.diagnose.ConnectDiagService
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagNetworkRequestBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagnoseIotStartDownloadBean
import com.dorritro.framework.NetworkUtil
import com.dorritro.framework.tool.GsonTool
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.UrlConstant
import com.dorritro.lms.sdk.network.HttpProxy
import com.dorritro.lms.sdk.network.IResponseCallback
import com.dorritro.lms.sdk.xutils.common.Callback
import com.dorritro.lms.sdk.xutils.common.task.PriorityExecutor
import com.dorritro.lms.sdk.xutils.http.RequestParams
import com.dorritro.lms.sdk.xutils.x
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object DiagnoseHiddenTool {

    private const val TAG = "hidden_log"

    /** 文件夹后缀 */
    enum class ZipType(val type: Int, val unZipPath: String) {
        /**
         * Each unZipPath is appended to the parent of carDir, so carDir "/sd/car/X" with PATH_ZIP
         * gives "/sd/car/Dtemp/analysis".
         */
        PATH_ZIP(1, "/Dtemp/analysis"), FUN_ZIP(2, "/Dtemp/function"), RESTORE_ZIP(3, "/Dtemp/backup"),

    }

    /**
     * progress runs from 0 to 100. status 0 means no error, and onError sets it to -12.
     */
    data class DownloadFile(var progress: Int, var zipPath: String, var status: Int = 0)

    /** zip 文件下载路径 */
    private val dir: String
    get() {
        // The getter is re-evaluated on each access and creates the folder when it is absent, so
        // callers can write into it right away.
        val dir = FolderUtil.getSoftDownPath().plus("hidden/zip")
        val file = File(dir)
        if (!file.exists()) {
            file.mkdirs()
        }
        return dir
    }

    /** 解压 zip 的文件夹  */
    private fun unZipTypeDir(type: ZipType, carDir: String): String {
        // The Dtemp folders sit beside carDir, not inside it, because the parent is taken first.
        val deleteDir = getParentDirectory(carDir)
        val autoDir = deleteDir + type.unZipPath
        val autoFile = File(autoDir)
        if (!autoFile.exists()) {
            autoFile.mkdirs()
        }
        return autoDir
    }

    /** key ：strUrl */
    private var downloadStatus = HashMap<String, DownloadFile>()
    /**
     * Filled by request from the support response's fileUrl and read by downloadPath with strUrl.
     * A missing key makes downloadPath fall back to RESTORE_ZIP.
     */
    private var downloadType = HashMap<String, ZipType>()

    @JvmStatic
    fun requestPackage(strApiPath: String, params: RequestParams, bean: DiagNetworkRequestBean) {
        // A failure escaping request is reported as -9, the same code request sends for its own
        // failures.
        try {
            request(strApiPath, params, bean)
        } catch (e: Exception) {
            LLog.w("lenkor_app", "诊断刷隐藏请求异常: ${e.message}")
            ConnectDiagService.sendCmdJson(-9, "IotRequest", "sendRecv")
        }
    }

    @JvmStatic
    fun requestRestore(strApiPath: String, params: RequestParams, bean: DiagNetworkRequestBean) {
        // Same path as requestPackage. The endpoint is chosen only by strApiPath.
        try {
            request(strApiPath, params, bean)
        } catch (e: Exception) {
            LLog.w("lenkor_app", "诊断刷隐藏请求异常: ${e.message}")
            ConnectDiagService.sendCmdJson(-9, "IotRequest", "sendRecv")
        }
    }

    @JvmStatic
    private fun request(strApiPath: String, params: RequestParams, bean: DiagNetworkRequestBean) {
        try {
            // sn is added first, then the fields of bean.strJsonReq are merged in. strJsonReq must
            // parse to a JSON object, or asJsonObject throws and the catch below sends -9.
            val json = JsonObject().apply {
                addProperty("sn", ConnectDiagService.getSn())
            }
            val data = JsonParser.parseString(bean.strJsonReq)
            GsonTool.mergeJsonObjectsNotEmpty(json, data.asJsonObject)
            params.bodyContent = json.toString()
            HttpProxy.getInstant().post(
                UrlConstant.BASE_URL + strApiPath,
                params,
                object : IResponseCallback {
                    override fun onResponse(s: String) {
                        // The raw response is stored before parsing, so the reply sent in finally
                        // carries it even when parsing fails.
                        bean.strJsonAns = s
                        try {
                            if (strApiPath.contains("/customize/support")) {
                                // The path is data.customizeInfo.fileUrl. Any missing member
                                // throws, which is only logged, and code 0 is still sent.
                                val fileUrl = JsonParser.parseString(s).asJsonObject.getAsJsonObject("data")
                                    .getAsJsonObject("customizeInfo").get("fileUrl").asString
                                // dataType comes from the merged request JSON: "2" maps to
                                // PATH_ZIP and any other value to FUN_ZIP. If dataType is absent,
                                // get returns null and the exception lands in the catch.
                                if (TextUtils.equals(json.get("dataType").asString, "2")) {
                                    downloadType[fileUrl] = ZipType.PATH_ZIP
                                } else {
                                    downloadType[fileUrl] = ZipType.FUN_ZIP
                                }
                            } else if (strApiPath.contains("/customize/restore")) {
                            }
                        } catch (e: Exception) {
                            LLog.w("lenkor_app", "诊断刷隐藏请求异常: ${e.message}")
                        } finally {
                            // finally makes sure a successful HTTP response always gets a code-0
                            // reply, whatever the parsing did.
                            ConnectDiagService.sendCmdJson(0, "IotRequest", "sendRecv", GsonUtils.toJson(bean))
                        }
                    }

                    // This overload only logs and sends no code to the diagnostic side.
                    override fun onFail(e: Exception?) {
                        LLog.w("lenkor_app", "诊断刷隐藏请求异常: ${e?.message}")
                    }

                    override fun onFail(failMsg: String?, errorCode: String) {
                        super.onFail(failMsg, errorCode)
                        LLog.w("lenkor_app", "诊断刷隐藏请求异常 failMsg: $failMsg, errorCode: $errorCode")
                        // errorCode 401 maps to -5, 100001 maps to -6, and every other value maps
                        // to -9.
                        if (!TextUtils.isEmpty(errorCode) && errorCode.toInt() == 401) {
                            ConnectDiagService.sendCmdJson(-5, "IotRequest", "sendRecv")
                        } else if (!TextUtils.isEmpty(errorCode) && errorCode.toInt() == 100001) {
                            ConnectDiagService.sendCmdJson(-6, "IotRequest", "sendRecv")
                        } else {
                            ConnectDiagService.sendCmdJson(-9, "IotRequest", "sendRecv")
                        }
                    }

                })
        } catch (e: Exception) {
            LLog.w("lenkor_app", "诊断刷隐藏请求异常: ${e.message}")
            ConnectDiagService.sendCmdJson(-9, "IotRequest", "sendRecv")
        }
    }

    @JvmStatic
    fun startDownload(context: Context, bean: DiagnoseIotStartDownloadBean) {
        // Code -3 means no network. No download state is recorded, so a later downloadStatus call
        // reports progress 0.
        if (!NetworkUtil.isConnected(context)) {
            //未连接网络
            ConnectDiagService.sendCmdJson(-3, "IotRequest", "StartDownload")
            return
        }
        // Code -4 means no logged-in user.
        if (!LMS.getInstance().isLogin) {
            //未登录用户
            ConnectDiagService.sendCmdJson(-4, "IotRequest", "StartDownload")
            return
        }
        //使用当前时间戳命名
        val zipPath = dir + "/hidden_${System.currentTimeMillis()}" + ".zip"
        LLog.w(TAG, "准备下载文件: $zipPath")
        LLog.w(TAG, "文件资源: ${bean.strUrl}")
        // Clears older zips from the download folder before the new download starts, so only the
        // latest file is kept there.
        deleteCache(dir)
        val requestParams = RequestParams()
        requestParams.setSaveFilePath(zipPath)
        // Resume, up to three retries and a 600 ms progress update span together make an
        // interrupted transfer continue instead of restarting.
        requestParams.setAutoResume(true)
        // A pool of three threads. The true flag asks for first-in-first-out ordering.
        requestParams.setExecutor(
            PriorityExecutor(
                3,
                true
            )
        )
        requestParams.setUri(bean.strUrl)
        requestParams.isCancelFast = true
        // false: the file stays at zipPath, the path the download status reports
        requestParams.setAutoRename(false)
        requestParams.setMaxRetryCount(3)
        requestParams.loadingUpdateMaxTimeSpan = 600
        x.http().get(requestParams, object : Callback.ProgressCallback<File> {
            override fun onWaiting() {
                LLog.w(TAG, "onWaiting")
            }

            override fun onStarted() {
                LLog.w(TAG, "onStarted")
                // Resets this URL's entry to progress 0 and status 0, which clears an error from
                // an earlier attempt.
                downloadStatus[bean.strUrl] = DownloadFile(0, zipPath)
                //下载开始
                ConnectDiagService.sendCmdJson((System.currentTimeMillis() / 1000).toInt(), "IotRequest", "StartDownload")
            }

            override fun onLoading(total: Long, current: Long, isDownloading: Boolean) {
                LLog.w(TAG, "onLoading total: $total, current: $current, isDownloading: $isDownloading")
                // An unknown total is skipped, which also avoids dividing by zero. With current
                // 512 and total 2048 the progress is 25.
                if (total <= 0) return
                val currentProgress = (100f * current / total).toInt()
                if (downloadStatus[bean.strUrl] == null) {
                    downloadStatus[bean.strUrl] = DownloadFile(currentProgress, zipPath)
                } else {
                    downloadStatus[bean.strUrl]!!.progress = currentProgress
                }
            }

            override fun onSuccess(file: File) {
                LLog.w(TAG, "onSuccess file: $file")
            }

            override fun onError(throwable: Throwable, b: Boolean) {
                LLog.w(TAG, "onError error: ${throwable.message}")
                // The entry is marked -12, and downloadStatus then reports progress 99 with that
                // status.
                if (downloadStatus[bean.strUrl] == null) {
                    downloadStatus[bean.strUrl] = DownloadFile(0, zipPath, -12)
                } else {
                    downloadStatus[bean.strUrl]!!.status = -12
                }
            }

            override fun onCancelled(e: Callback.CancelledException) {
                LLog.w(TAG, "onCancelled")
            }

            // xUtils calls onFinished after success, error or cancel alike. Progress becomes 100,
            // but a -12 status set by onError is kept.
            override fun onFinished() {
                LLog.w(TAG, "onFinished 下载完成")
                if (downloadStatus[bean.strUrl] == null) {
                    downloadStatus[bean.strUrl] = DownloadFile(100, zipPath, 0)
                } else {
                    downloadStatus[bean.strUrl]!!.progress = 100
                }

            }
        })
    }

    @JvmStatic
    fun downloadStatus(bean: DiagnoseIotStartDownloadBean) {
        // With no entry, the report is progress 0 and status 0. With status -12, it is progress 99
        // and status -12. Otherwise it is the stored progress and status 0.
        val file = downloadStatus[bean.strUrl]
        var status = 0
        var progress = 0
        if (file != null) {
            if (file.status == 0) {
                progress = file.progress
            } else {
                status = file.status
                progress = 99
            }
        }
        val statusData = JsonObject().also {
            it.addProperty("strUrl", bean.strUrl)
            it.addProperty("progress", progress)
            it.addProperty("status", status)
        }
        val data = Gson().toJson(statusData)
        ConnectDiagService.sendCmdJson(0, "IotRequest", "GetDownloadStat", data)
    }


    @JvmStatic
    fun downloadPath(context: Context, bean: DiagnoseIotStartDownloadBean, carDir: String) {
        // With no entry for strUrl, nothing is unzipped and an empty path is reported.
        val file = downloadStatus[bean.strUrl]
        var autoPath = ""
        if (file != null) {
            // 解压 zip 包
            val zipPath = file.zipPath
            var zipType = downloadType[bean.strUrl]
            if (zipType == null) {
                zipType = ZipType.RESTORE_ZIP
            }
            // With carDir "/sd/car/X" and FUN_ZIP, this gives "/sd/car/Dtemp/function".
            val fileDir = unZipTypeDir(zipType, carDir)
            autoPath = unZipDir(zipPath, fileDir)
        }
        LLog.w(TAG, "解压后的目录: $autoPath")
        val data = JsonObject().also {
            it.addProperty("strUrl", bean.strUrl)
            it.addProperty("path", autoPath)
        }
        val json = Gson().toJson(data)
        ConnectDiagService.sendCmdJson(0, "IotRequest", "GetDownloadPath", json)
    }

    @JvmStatic
    fun deleteCache(dir: String = this.dir) {
        try {
            LLog.w(TAG, "删除刷隐藏下载文件: $dir")
            FileUtils.deleteAllInDir(dir)
        } catch (e: Exception) {
            LLog.w(TAG, "删除刷隐藏异常: ${e.message}")
        }
    }

    @JvmStatic
    fun unZipDir(zipPath: String?, carDir: String): String {
        var autoDir = ""
        try {
            // Collapses double slashes, so "/a//b" becomes "/a/b".
            autoDir = carDir.replace("//", "/")
            val autoDirFile = File(autoDir)
            if (!autoDirFile.exists()) {
                autoDirFile.mkdirs()
            }
            ZipUtils.unzipFile(zipPath, autoDir)
            // This checks the target folder after unzipping. An empty or unreadable folder gives
            // "", the same result as an unzip failure.
            val unZipAbsolutePath = File(autoDir).listFiles()
            // 解压后没有文件则返回空路径
            if (unZipAbsolutePath == null || unZipAbsolutePath.isEmpty()) {
                autoDir = ""
            }
        } catch (e: Exception) {
            LLog.e(TAG, "解压文件异常: ${e.message}")
            autoDir = ""
        }
        LLog.w(TAG, "解压后的文件目录: $autoDir")
        return autoDir
    }

    /**
     * Examples: "/a/b/" gives "/a", "/x" gives "/", "abc" gives "", and "///" gives "/".
     */
    fun getParentDirectory(path: String): String {
        if (path.isEmpty()) return ""
        val trimmedPath = path.trimEnd('/') // 去除末尾的斜杠
        if (trimmedPath.isEmpty()) return "/" // 去除斜杠后为空
        val lastSeparatorIndex = trimmedPath.lastIndexOf('/')
        return when {
            lastSeparatorIndex == -1 -> "" // 完全没有斜杠
            lastSeparatorIndex == 0 -> "/" // 根目录下的文件或文件夹，父目录是根目录
            else -> trimmedPath.substring(0, lastSeparatorIndex)
        }
    }

    @JvmStatic
    fun deleteUnZipCache(carDir: String) {
        // Deletion runs on the IO dispatcher in a new scope, so the method returns before any
        // files are removed and errors are silently dropped.
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            try {
                val deleteDir = getParentDirectory(carDir)
                val deleteDirFile = File(deleteDir).listFiles()
                if (deleteDirFile != null) {
                    for (file in deleteDirFile) {
                        // Only the contents of Dtemp are removed, which covers the analysis,
                        // function and backup folders, while Dtemp itself remains.
                        if (file.isDirectory && file.name == "Dtemp") {
                            FileUtils.deleteAllInDir(file)
                            LLog.w(TAG, "刷隐藏删除缓存Dtemp")
                        }
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    @JvmStatic
    fun deleteRestoreUnZipCache(carDir: String) {
        try {
            val deleteDir = getParentDirectory(carDir)
            val deleteDirFile = File(deleteDir).listFiles()
            if (deleteDirFile != null) {
                for (file in deleteDirFile) {
                    if (file.isDirectory && file.name == "Dtemp") {
                        // Only the backup folder is emptied, and it runs synchronously, unlike
                        // deleteUnZipCache. The Dtemp check only confirms that the parent folder
                        // contains a Dtemp directory.
                        FileUtils.deleteAllInDir(File(deleteDir, ZipType.RESTORE_ZIP.unZipPath))
                        LLog.w(TAG, "刷隐藏删除缓存${ZipType.RESTORE_ZIP.unZipPath}")
                    }
                }
            }
        } catch (_: Exception) {
        }
    }

}

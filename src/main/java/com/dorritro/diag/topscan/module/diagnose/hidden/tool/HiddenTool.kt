/*
 * Drives the hidden resource flow. requestHiddenInfo asks the server for an entry by id and blocks
 * its caller on a latch. The latch is released by a callback or by an IO-coroutine download of the
 * returned XML, and the method fills a HiddenDownloadXmlBean with the local path or an error code.
 * downXmlFile blocks on its own latch around an xUtils GET, after first emptying the xml folder.
 * Other helpers create the zip and xml folders, post a sendHiddenPath result over EventBus,
 * resolve a soft code from the vehicle bean or from Diag.ini, and check whether a search id is
 * present.
 */
package com.dorritro.diag.topscan.module.diagnose.hidden.tool

import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.FileUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.dorritro.commons.util.DiagnoseEventBusBean
import com.dorritro.commons.util.FolderUtil
import com.dorritro.commons.util.LLog
import com.dorritro.diag.topscan.ArtiApp
import com.dorritro.diag.topscan.bean.VehicleSoftBean
import com.dorritro.diag.topscan.http.HttpUtils
import com.dorritro.diag.topscan.module.diagnose.hidden.bean.HiddenDownloadXmlBean
import com.dorritro.diag.topscan.module.diagnose.hidden.bean.HiddenRespInfoBean
import com.dorritro.diag.topscan.utils.tools.IniTool
import com.dorritro.diagnose.service.jni.diagnostic.bean.HiddenBean
import com.dorritro.bluetooth.module.Constants
import com.dorritro.diag.topscan.module.diagnose.hidden.xml.XmlCache
import com.dorritro.framework.LanguageUtil
import com.dorritro.framework.NetworkUtil
import com.dorritro.lms.sdk.network.IResponseCallback
import com.dorritro.lms.sdk.xutils.common.Callback
import com.dorritro.lms.sdk.xutils.common.task.PriorityExecutor
import com.dorritro.lms.sdk.xutils.http.RequestParams
import com.dorritro.lms.sdk.xutils.x
import java.io.File
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

object HiddenTool {
    private const val TAG = "hidden_log"

    /**
     * Returns the zip folder under the soft-download path, creating it and any missing parents
     * when it is absent.
     */
    fun getDir(): String {
        val dir = FolderUtil.getSoftDownPath() + "hidden/zip"
        val file = File(dir)
        if (!file.exists()) file.mkdirs()
        return dir
    }

    /**
     * Same pattern for the xml folder; downXmlFile empties this folder before each download, so
     * earlier XML files are removed.
     */
    fun getXmlDir(): String {
        val dir = FolderUtil.getSoftDownPath() + "hidden/xml"
        val file = File(dir)
        if (!file.exists()) file.mkdirs()
        return dir
    }

    /**
     * 响应主动的刷隐藏请求
     */
    @JvmStatic
    fun respHiddenPath(datFilePath: String?) {
        val map = HashMap<String, String?>()
        map.put("action", "sendHiddenPath")
        map.put("result", datFilePath)
        //通过 EventBus 发送 sendHiddenPath 结果
        val diagnoseEventBusBean = DiagnoseEventBusBean()
        diagnoseEventBusBean.what = 1004
        // Subscribers get the map as a JSON string in the bean's json field, for example
        // {"action":"sendHiddenPath","result":"/path/x.dat"}.
        diagnoseEventBusBean.json = Gson().toJson(map)
        EventBus.getDefault().post(diagnoseEventBusBean)
    }

    /**
     * 获取刷隐藏资源
     * @param retrieveId 隐藏信息 Id
     */
    @JvmStatic
    fun requestHiddenInfo(retrieveId: String?): HiddenDownloadXmlBean {
        // The caller blocks until a callback branch counts the latch down, so this belongs on a
        // background thread. errorCode is assigned only on the failure paths below.
        val result = HiddenDownloadXmlBean()
        result.vin = Constants.mVin ?: ""
        result.cacheBean.uuid = retrieveId
        // The cached XML path for this id is filled in before the network check, so it is present
        // even in the offline result.
        result.optionsBean.xmlFilePath = XmlCache.instance.getPath(retrieveId)
        try {
            // When offline, the method returns at once with -1000, without contacting the server
            // or creating the latch.
            if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
                result.errorCode = "-1000"
                return result
            }
            // A count of one is enough, because each branch below counts down once. For a
            // successful response this happens only after the coroutine download returns.
            val fileCountDownLatch = CountDownLatch(1)
            HttpUtils.hiddenInfo(
                LanguageUtil.getLanguageId(),
                retrieveId,
                object : IResponseCallback {
                    override fun onResponse(response: String) {
                        LLog.w(TAG, "刷隐藏接口onResponseNew: $response")
                        try {
                            // The code field is read from the raw JSON first, and only a 2000
                            // response is mapped to HiddenRespInfoBean. A missing code field or a
                            // non-object body throws and ends in the catch with errorCode 400.
                            val json = JsonParser.parseString(response).asJsonObject
                            val code = json.get("code").asInt
                            if (code == 2000) {
                                val hiddenRespBean = Gson().fromJson(response, HiddenRespInfoBean::class.java)
                                if (hiddenRespBean.data == null) {//文件请求 data 字段为空
                                    result.errorCode = "400"
                                    fileCountDownLatch.countDown()
                                } else {
                                    LLog.w(TAG, "文件支持, 下载资源: ${hiddenRespBean.data.fileUrl}")
                                    // The download runs in an IO coroutine because downXmlFile
                                    // blocks on its own latch. The outer latch is released only
                                    // after filePath and xmlBean are set, so the waiting caller
                                    // sees both.
                                    CoroutineScope(Dispatchers.IO).launch {
                                        val downXmlPath: String = downXmlFile(hiddenRespBean.data.fileUrl)
                                        result.filePath = downXmlPath
                                        result.xmlBean = hiddenRespBean.data
                                        Log.w(TAG, "下载文件的本地路径: $downXmlPath")
                                        fileCountDownLatch.countDown()
                                    }
                                }
                            } else {
                                LLog.w(TAG, "文件请求失败: $response")
                                // Any other server code is passed through as the error string, for
                                // example 4001 becomes "4001".
                                result.errorCode = code.toString()
                                fileCountDownLatch.countDown()
                            }
                        } catch (e: Exception) {
                            LLog.w(TAG, "文件请求异常: ${e.message}")
                            result.errorCode = "400"
                            fileCountDownLatch.countDown()
                        }
                    }

                    override fun onFail(e: Exception) {
                        LLog.w(TAG, "刷隐藏接口异常: ${e.message}")
                        // A transport exception is reported with an empty errorCode, which sets it
                        // apart from the -1000 offline case and the 400 parse case.
                        result.errorCode = ""
                        fileCountDownLatch.countDown()
                    }

                    override fun onFail(failMsg: String?, errorCode: String?) {
                        super.onFail(failMsg, errorCode)
                        LLog.w(TAG, "刷隐藏接口异常: $errorCode")
                        // The code supplied by the library is passed through unchanged and may be
                        // null.
                        result.errorCode = errorCode
                        fileCountDownLatch.countDown()
                    }
                })
            // An interruption or any other exception is swallowed here, and the partly filled
            // result is returned.
            fileCountDownLatch.await()
        } catch (e: Exception) {
        }
        return result
    }


    /**
     * Returns the saved file's absolute path. It returns an empty string when url is null, when
     * the download fails or when setup throws, because only onSuccess writes the path.
     */
    private fun downXmlFile(url: String?): String {
        if (url == null) return ""
        // A one-element array lets the callback object write the path back into this function's
        // local state.
        val result = arrayOf("")
        val latch = CountDownLatch(1)
        try {
            deleteCache(getXmlDir())
            // The millisecond timestamp gives each download its own name, such as
            // hidden_info_<millis>.xml.
            val xmlPath = "${getXmlDir()}/hidden_info_${System.currentTimeMillis()}.xml"
            Log.w(TAG, "准备下载文件: $xmlPath")
            val requestParams = RequestParams()
            requestParams.saveFilePath = xmlPath
            // Resume, auto-rename and up to three retries are left to the xUtils request. Each
            // call builds its own PriorityExecutor, and progress callbacks are spaced at least 600
            // ms apart.
            requestParams.isAutoResume = true
            requestParams.executor = PriorityExecutor(3, true)
            requestParams.uri = url
            requestParams.isCancelFast = true
            requestParams.isAutoRename = true
            requestParams.maxRetryCount = 3
            requestParams.loadingUpdateMaxTimeSpan = 600

            x.http().get(requestParams, object : Callback.ProgressCallback<File> {
                override fun onSuccess(file: File) {
                    Log.w(TAG, "onSuccess file: $file")
                    // The latch is not released here; onFinished, which xUtils calls after success
                    // or error, does that. A second countDown after onCancelled does no harm,
                    // because the count stays at zero.
                    result[0] = file.absolutePath
                }

                override fun onError(throwable: Throwable, b: Boolean) {
                    Log.w(TAG, "onError error: ${throwable.message}")
                }

                override fun onCancelled(e: Callback.CancelledException) {
                    Log.w(TAG, "onCancelled")
                    latch.countDown()
                }

                override fun onFinished() {
                    Log.w(TAG, "onFinished 下载完成")
                    latch.countDown()
                }

                override fun onWaiting() {
                    Log.w(TAG, "onWaiting")
                }

                override fun onStarted() {
                    Log.w(TAG, "onStarted")
                }

                override fun onLoading(total: Long, current: Long, isDownloading: Boolean) {
                    Log.w(TAG, "onLoading total: $total, current: $current, isDownloading: $isDownloading")
                }
            })
            latch.await()
        } catch (e: java.lang.Exception) {
            LLog.w(TAG, "下载异常: " + e.message)
        }
        return result[0]
    }

    //删除一级目录下的所有 文件 ( 包括文件夹下的内容 )
    @JvmStatic
    fun deleteCache(dir: String = getDir()) {
        // Empties the folder's contents but keeps the folder itself. The default argument targets
        // the zip folder, while downXmlFile passes the xml folder. Any failure is only logged.
        try {
            LLog.w(TAG, "删除刷隐藏下载文件: $dir")
            FileUtils.deleteAllInDir(dir)
        } catch (e: java.lang.Exception) {
            LLog.w(TAG, "删除刷隐藏异常: " + e.message)
        }
    }

    @JvmStatic
    fun getSoftCode(bean: VehicleSoftBean.Records?, carDir: String?): String{
        // The bean's softCode is preferred. A null bean or an empty code falls back to Diag.ini
        // under carDir, and if that also yields nothing an empty string is returned.
        var softCode = ""
        if (bean != null) {
            softCode = bean.softCode
        }
        //如果软件版本信息的softCode为空, 就解析文件获取
        if (TextUtils.isEmpty(softCode)) {
            LLog.e(TAG, "读取传入值的softCode为空, 继续读取ini文件")
            softCode = getSoftCodeFromIni(carDir)
        }
        LLog.w(TAG, "读取softCode: $softCode")
        return softCode
    }

    fun getSoftCodeFromIni(carDir: String?): String{
        // 读取 car下的 Diag.ini 文件, 读取 SoftCode 节点下的 Adr 字段
        var result = ""
        try {
            // A null carDir makes the path "null/Diag.ini". Any exception from reading or querying
            // leaves result as an empty string.
            val ini = "$carDir/Diag.ini"
            result = IniTool.queryResult(IniTool.readFile(ini), "SoftCode", "Adr").second
        } catch (e: Exception) {
            LLog.e(TAG, "ini文件查询异常: ${e.message}")
        }
        LLog.w(TAG, "通过ini文件查询到: $result")
        return result
    }

    //只要id 不为空, 则请求服务器
    @JvmStatic
    fun hasFunInfo(bean: HiddenBean): Boolean {
        // Returns true for any non-empty strSearchId, including whitespace; null and "" give
        // false.
        return !TextUtils.isEmpty(bean.strSearchId)
    }
}

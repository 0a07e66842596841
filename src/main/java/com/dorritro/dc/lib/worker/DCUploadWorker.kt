/*
 * Uploads locally stored tracking events to a server as a background WorkManager job. doWork
 * launches uploadServer on an IO coroutine and blocks on a one-count latch until that coroutine,
 * or onStopped, releases it. In each round, uploadEvent reads up to 140 of the latest rows,
 * serializes them and uses checkBody to measure both the JSON and its zip. Small payloads go as a
 * JSON body through httpJson, larger ones as a multipart zip through httpZip, and halfZip shrinks
 * the batch when even the zip is too big. Rows are deleted only after a response with code 2000,
 * and rounds repeat every 30 seconds while at least 140 rows remain and five minutes have not
 * passed.
 */
package com.dorritro.dc.lib.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.dorritro.dc.lib.DCApp
import com.dorritro.dc.lib.DCConfig
import com.dorritro.dc.lib.DCUpload
import com.dorritro.dc.lib.bean.DCJson
import com.dorritro.dc.lib.db.AppDatabase
import com.dorritro.dc.lib.db.entity.AppDC
import com.dorritro.dc.lib.tool.DCFeedbackTool
import com.dorritro.dc.lib.tool.DCLog
import com.dorritro.dc.lib.tool.DCRoomTool
import com.dorritro.dc.lib.tool.DCTool
import com.dorritro.dc.lib.type.DCEnumServer
import com.dorritro.dc.lib.utils.DCSPUtils
import com.dorritro.dc.lib.utils.DCSPUtils.DC_SERVER_URL
import com.dorritro.lms.sdk.UrlConstant
import com.dorritro.lms.sdk.network.HttpProxy
import com.dorritro.lms.sdk.network.IResponseCallback
import com.dorritro.lms.sdk.xutils.common.Callback
import com.dorritro.lms.sdk.xutils.http.RequestParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.lingala.zip4j.ZipFile
import org.json.JSONObject
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlin.math.absoluteValue

/**
 * Returns Result.success() on every path, so WorkManager never retries it; rows that fail to
 * upload stay in the database for a later run.
 */
class DCUploadWorker(private val context: Context, params: WorkerParameters) : Worker(context, params) {

    /**
     * Set at the start of doWork; uploadServer compares against it to stop chaining rounds after
     * 300000 ms.
     */
    private var startTime = 0L
    /**
     * Kept so onStopped can cancel the upload coroutine.
     */
    private var uploadTask: Job? = null
    /**
     * Replaced by DCApp.httpLocation in doWork; getServerUrl uses its value only when no stored or
     * matched URL applies.
     */
    private var serverHost = DCEnumServer.CHINA
    /**
     * Single count shared by doWork, uploadServer and onStopped; whichever counts down first
     * unblocks doWork, and later countDown calls have no effect.
     */
    private val countDownLatch = CountDownLatch(1)

    private fun getServerUrl(): String {
        // A stored server (this machine's stand-in in the start and tests) comes before the named hosts.
        DCSPUtils.read(DC_SERVER_URL, "").takeIf { it.isNotEmpty() }?.let { return it }
        // Each exact BASE_URL match returns the same host without its trailing slash, because the
        // API path constants already begin with a slash.
        if (UrlConstant.BASE_URL == "http://api.service.example:8022/") {
            return "http://api.service.example:8022"
        }
        if (UrlConstant.BASE_URL == "http://dev-app.service.example:8015/") {
            return "http://dev-app.service.example:8015"
        }
        return serverHost.value
    }

    override fun doWork(): Result {
        try {
            startTime = System.currentTimeMillis()
            // Runs before the upload flag check, so the database trimming happens even when
            // uploading is disabled.
            DCRoomTool.deleteDBMax(context)
            // Upload switch stored in preferences; it defaults to true, so a missing key allows
            // the upload.
            val isRead = DCSPUtils.read("upload_dc_http",  true)
            if (!isRead) {
                DCLog.printD(TAG, "DCUploadWorker 埋点不允许上传服务端")
                return Result.success()
            }
            DCLog.i(TAG, "DCUploadWorker 埋点数据提交任务开始")
            serverHost = DCApp.httpLocation
            // The coroutine does the network and database work on the IO dispatcher while this
            // worker thread waits below.
            uploadTask  = CoroutineScope(Dispatchers.IO).launch {
                uploadServer()
            }
            // Block the worker thread until the upload coroutine releases the latch
            countDownLatch.await()
        } catch (e: Exception) {
            // Exceptions are only logged; the result stays success.
            DCLog.e(TAG, "DCUploadWorker error: ${e.message}")
        }
        DCLog.e(TAG, "DCUploadWorker doWork finish")
        return Result.success()
    }

    override fun onStopped() {
        super.onStopped()
        DCLog.d(TAG, "DCUploadWorker onStopped")
        // Cancelling the job interrupts a pending delay, and counting the latch down afterwards
        // frees doWork even if the coroutine is blocked in a latch await inside httpJson or
        // httpZip.
        if (uploadTask != null && uploadTask!!.isActive) {
            uploadTask?.cancel()
        }
        countDownLatch.countDown()
    }

    /**
     * 转Json与传Json的类
     */
    data class UploadData(
        val action: Int = 0,
        val json: DCJson = DCJson(),
        val dbList: List<AppDC> = mutableListOf(),
        )

    /**
     * 判断Json与Zip的上传大小类
     */
    data class SizeBean(
        val jsonSize: Long = 0,
        val zipSize: Long = 0,
        val zipPath: String = "",
    )

    /**
     * One upload round. Each return path counts the field latch down so doWork can finish, and a
     * round that should continue calls itself again after a 30 s pause.
     */
    private suspend fun uploadServer(createTime: Long = 0L) {
        delay(1000)
        try {
            val data = uploadEvent(createTime)
            // Action 0 means uploadEvent found nothing or hit an exception, so the round ends.
            if (data.action != 100 && data.action != 200) {
                countDownLatch.countDown()
                return
            }
            if (data.dbList.isEmpty()) {
                countDownLatch.countDown()
                return
            }
            DCLog.w(TAG, "最终提交事件数量: ${data.dbList.size}")
            // Span in milliseconds between the first and last row, made positive so row order does
            // not matter.
            val timeLen = (data.dbList.first().create_time - data.dbList.last().create_time).absoluteValue
            // A full batch packed into a short span is treated as abnormal. For example, 140 rows
            // spanning 60000 ms are reported through DCFeedbackTool and are neither uploaded nor
            // deleted.
            if (timeLen < 75000 && data.dbList.size >= 140) {
                DCLog.w(TAG, "提交的数据，前后时间小于75s, 反馈异常 ${data.dbList.size}条数据时间间隔: ${timeLen}ms")
                DCFeedbackTool.feedbackError(context, data.dbList)
                countDownLatch.countDown()
                return
            }
            val isSuccess = when (data.action) {
                100 -> {
                    DCLog.w(TAG, "zip提交")
                    httpZip(data.json)
                }
                200 -> {
                    DCLog.w(TAG, "json提交")
                    httpJson(data.json)
                }
                else -> false
            }
            // Runs after either upload, whether it succeeded or not.
            DCTool.deleteDCCache(context)
            // On failure the rows stay in the database for the next scheduled run.
            if (!isSuccess) {
                DCLog.w(TAG, "提交json: 提交失败, 进入等待下一轮")
                countDownLatch.countDown()
                return
            }
            val ids = arrayListOf<Long>()
            for (bean in data.dbList) {
                if (DCApp.instant.isDebug) {
                    val timeText = TimeUtils.millis2String(bean.create_time, "yyyy-MM-dd HH:mm:ss")
                    DCLog.d(TAG, "已提交的事件id: ${bean.id}, event: ${bean.event_public_id}, describe: ${bean.event_public_name}, create_time: $timeText")
                }
                ids.add(bean.id)
            }
            // Only rows from the sent batch are removed, by their ids, so events written during
            // the upload survive.
            val deleteCount = AppDatabase.getInstance(context).appDcDao().deleteByIds(ids)
            DCLog.printD(TAG, "删除数据: $deleteCount" + "条, $ids")
            // Fewer than 140 remaining rows ends the run; the rest wait for the next worker run.
            val dbCount = DCRoomTool.queryCount(context, 1)
            if (dbCount < 140) {
                countDownLatch.countDown()
                return
            }
            // Budget of 300000 ms (5 minutes) measured from startTime. Each round takes at least
            // 31 s (1 s plus 30 s of delay), so about ten rounds fit.
            if (System.currentTimeMillis() - startTime > 300000) {
                DCLog.w(TAG, "超过一轮300时间, 终止任务")
                countDownLatch.countDown()
                return
            }
            DCLog.w(TAG, "还有${dbCount}条数据待上传, 进入30s等待下一次提交")
            delay(30000)
            DCLog.d(TAG, "进入30s等待下一次提交 - 结束")
            // Recursive call starts the next round; the time budget above bounds how deep the
            // chain of calls gets.
            uploadServer()
        } catch (e: Exception) {
            DCLog.w(TAG,  "埋点数据上传过程异常: ${e.message}")
            // Any exception ends the run but still releases doWork.
            countDownLatch.countDown()
        }
    }

    /**
     * 上传json数据
     * @param dcJson 发送的数据
     * @return 是否上传成功
     */
    private suspend fun httpJson(dcJson: DCJson): Boolean {
        // Written from the callback thread and read after the latch await, which orders the write
        // before the read.
        var isSuccess = false
        // Local latch that shadows the field. It turns the callback-based post into a blocking
        // call, so this suspend function holds its IO thread until a callback or the catch block
        // counts down.
        val countDownLatch = CountDownLatch(1)
        try {
            val params = RequestParams()
            params.setBodyContent(GsonUtils.toJson(dcJson))
            // Both timeouts are 180000 ms (3 minutes).
            params.connectTimeout = 3 * 60 * 1000
            params.readTimeout = 3 * 60 * 1000
            HttpProxy.getInstant().post(getServerUrl() + EVENT_JSON_API, false, params, object : IResponseCallback {
                override fun onResponse(response: String?) {
                    DCLog.printD(TAG, "response: $response")
                    try {
                        // A null response becomes an empty string, which JSONObject rejects; the
                        // catch logs it and the result stays false.
                        val jsonObject = JSONObject(response ?: "")
                        val code = jsonObject.getInt("code")
                        // Only code 2000 in the response body counts as success; any other code
                        // leaves the rows for a later round.
                        if (code == 2000) {
                            isSuccess = true
                        } else {
                            DCLog.d(TAG, "提交失败code: $code")
                        }
                    } catch (e: Exception) {
                        DCLog.d(TAG, "解析异常: ${e.message}")
                    }
                    countDownLatch.countDown()
                }

                override fun onFail(failMsg: String?, errorCode: String?) {
                    DCLog.w(TAG,  "埋点提交响应异常 failMsg: $failMsg")
                    countDownLatch.countDown()
                }

                override fun onFail(e: Exception?) {
                    DCLog.w(TAG,  "埋点提交响应异常 onFail: $e")
                    // Logs the request URI for this transport failure.
                    collectHttp(params)
                    countDownLatch.countDown()
                }

                override fun onCancelable(cancelable: Callback.Cancelable?) {
                }
            })
        } catch (e: java.lang.Exception) {
            // If post itself throws, no callback will fire, so the latch is released here to avoid
            // waiting forever.
            DCLog.printW(TAG,  "埋点请求异常: ${e.message}")
            countDownLatch.countDown()
        }
        countDownLatch.await()
        return isSuccess
    }

    /**
     * 上传zip数据
     * @param dcJson 发送的数据
     * @return 是否上传成功
     */
    private suspend fun httpZip(dcJson: DCJson): Boolean {
        var isSuccess = false
        val countDownLatch = CountDownLatch(1)
        try {
            // Writes the payload again to build the zip file that is actually sent; the byte
            // counts are only logged here.
            val bean = checkBody(dcJson)
            DCLog.w(TAG,  "要上传的zip数据 zip len: ${bean.zipSize}, json len: ${bean.jsonSize}")
            // Percentage of zip bytes over JSON bytes; for example, 4000 of 20000 gives 20%.
            DCLog.d(TAG,  "zip压缩比: ${100 * bean.zipSize / bean.jsonSize}%")
            DCLog.printD(TAG,  "要上传的zip: ${bean.zipPath}")
            val params = RequestParams()
            params.connectTimeout = 3 * 60 * 1000
            params.readTimeout = 3 * 60 * 1000
            // The zip is sent as a multipart form part named file.
            params.addBodyParameter("file", File(bean.zipPath))
            params.isMultipart = true
            HttpProxy.getInstant().post(getServerUrl() + EVENT_ZIP_API, false, false, params, object : IResponseCallback{
                override fun onResponse(resp: String) {
                    DCLog.w(TAG,  "埋点文件上传响应: $resp")
                    try {
                        val jsonObject = JSONObject(resp)
                        val code = jsonObject.getInt("code")
                        if (code == 2000) {
                            isSuccess = true
                        } else {
                            DCLog.d(TAG, "提交失败code: $code")
                        }
                    } catch (e: Exception) {
                        DCLog.d(TAG, "解析异常: ${e.message}")
                    }
                    countDownLatch.countDown()
                }

                override fun onFail(failMsg: String?, errorCode: String?) {
                    DCLog.w(TAG,  "埋点文件上传响应异常 failMsg: $failMsg")
                    countDownLatch.countDown()
                }

                override fun onFail(e: Exception) {
                    DCLog.w(TAG,  "埋点文件上传响应异常: ${e.message}")
                    countDownLatch.countDown()
                }

                override fun onCancelable(cancelable: Callback.Cancelable?) {
                }
            })
        } catch (e: java.lang.Exception) {
            // As in httpJson, a post that throws fires no callback, so the latch is released here.
            DCLog.printW(TAG,  "埋点文件请求异常: ${e.message}")
            countDownLatch.countDown()
        }
        countDownLatch.await()
        return isSuccess
    }

    /**
     * Serializes the payload with Gson, writes it to a JSON file under the cache directory and
     * zips that file, returning both byte lengths and the zip path. File names combine the event
     * count and the current millis, e.g. dc_140_ followed by the timestamp. On any exception it
     * returns the default SizeBean with zero sizes and an empty path.
     */
    private fun checkBody(bean: DCJson): SizeBean {
        var sizeBean = SizeBean()
        try {
            val jsonString = GsonUtils.toJson(bean)
            val cacheDir = DCConfig.cacheDir(context)
            val jsonPath = "$cacheDir/json"
            val zipPath = "$cacheDir/zip"
            val arrayPath = arrayOf(jsonPath, zipPath)
            // mkdirs also creates missing parent directories; existing directories are left as
            // they are.
            for (path in arrayPath) {
                val dir = File(path)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
            }
            val fileName = "dc_${bean.eventList.size}_${System.currentTimeMillis()}"
            val jsonFilePath = "$jsonPath/$fileName.json"
            val zipFilePath = "$zipPath/$fileName.zip"
            val file = File(jsonFilePath)
            file.writeText(jsonString)
            val zipFile = ZipFile(zipFilePath)
            zipFile.addFile(File(jsonFilePath))
            val jsonBean = SizeBean(File(jsonFilePath).length(),File(zipFilePath).length(), zipFilePath)
            sizeBean = jsonBean
        } catch (e: Exception) {
            DCLog.w(TAG,  "写入json文件异常: ${e.message}")
        }
        return sizeBean
    }

    /**
     * Builds the next batch from up to 140 of the latest rows and picks the transport by size:
     * action 200 for JSON, 100 for zip, or the default action 0 with an empty list when there is
     * nothing to send or an exception occurs.
     */
    private fun uploadEvent(createTime: Long = 0L): UploadData {
        var uploadData = UploadData()
        try {
            val list = AppDatabase.getInstance(context).appDcDao().queryUploadLatestList(count = 140)
            if (list.isEmpty()) {
                return uploadData
            }
            DCLog.d(TAG, "需要上传的数据个数: ${list.size}")
            val json = DCUpload.toJson(list, DCApp.softCode)
            val bean = checkBody(json)
            uploadData = when {
                // 15360 bytes is 15 KB. For example, JSON of 20000 bytes that zips to 4000 bytes
                // fails this check, passes the next one and is sent as a zip.
                bean.jsonSize < 15360 -> {
                    DCLog.w(TAG,  "符合json上传大小: ${bean.jsonSize/1024}K")
                    UploadData(200, json, list)
                }
                bean.zipSize < 15360 -> {
                    DCLog.w(TAG,  "符合zip上传大小: ${bean.zipSize/1024}K")
                    UploadData(100, json, list)
                }
                else -> {
                    DCLog.w(TAG,  "数据太大, 需要拆分数据大小: ${bean.zipSize/1024}K")
                    // Even the zip is too big, so the batch is rebuilt from the 70 latest rows and
                    // halved further as needed; an empty result keeps action 0.
                    val data = halfZip(70)
                    if (data.dbList.isEmpty()) {
                        uploadData
                    } else {
                        UploadData(100, data.json, data.dbList)
                    }
                }
            }
        } catch (e: Exception) {
            DCLog.w(TAG,  "上传压缩异常: ${e.message}")
        }
        return uploadData
    }

    /**
     * Halves the batch size until the zipped data fits the upload limit
     */
    private fun halfZip(count: Int): UploadData {
        DCLog.d(TAG,   "递归查询 halfZip count: $count")
        var uploadData = UploadData()
        // Stops at one row. Starting from 70, the tried sizes are 70, 35, 17, 8, 4 and 2, and a
        // batch of 2 that still zips to 15360 bytes or more gives an empty result.
        if (count <= 1) {
            return uploadData
        }
        try {
            val list = AppDatabase.getInstance(context).appDcDao().queryUploadLatestList(count = count)
            val json = DCUpload.toJson(list, DCApp.softCode)
            val bean = checkBody(json)
            // Only the zip size is checked here, so any batch returned is sent as a zip.
            uploadData = if (bean.zipSize < 15360) {
                DCLog.w(TAG,  "符合zip上传大小: ${bean.zipSize/1024}K")
                UploadData(100, json, list)
            } else {
                DCLog.w(TAG,  "数据太大, 需要拆分数据大小: ${bean.zipSize/1024}K")
                halfZip(count/2)
            }
        } catch (e: java.lang.Exception) {
            // An exception gives the default UploadData, which uploadEvent treats as nothing to
            // send.
            DCLog.e(TAG,  "递归查询异常 halfZip count: $count")
        }
        return uploadData
    }

    /**
     * Within this class it is called from httpJson's exception callback, and it only logs the
     * request URI.
     */
    fun collectHttp(params: RequestParams) {
        DCLog.d(TAG, "http fail url: ${params.uri}")
    }

    companion object {
        private const val TAG = "dc_upload_worker_log"
        /**
         * Appended directly to getServerUrl(), so that URL must not end with a slash.
         */
        const val EVENT_JSON_API = "/api/v1/trackdata/trackData/save" //json提交接口
        const val EVENT_ZIP_API = "/api/v1/trackdata/trackData/saveFile" //zip提交接口
    }

}

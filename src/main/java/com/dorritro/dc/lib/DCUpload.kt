/*
 * Turns stored event rows into the upload payload and schedules delivery. toJson maps each AppDC
 * row to an Event, expanding JSON data into Key pairs through addKey and stamping the whole-hour
 * GMT offset from gmt. uploadTimeTask starts one IO coroutine that runs cleanup once and then
 * calls uploadTaskOne on each tick. uploadTaskOne replaces the unique WorkManager job that runs
 * DCUploadWorker once a network is connected. The uploadWorker and uploadTask fields hold the
 * current request and loop so later calls can cancel them.
 */
package com.dorritro.dc.lib

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.gson.JsonParser
import com.dorritro.dc.lib.bean.DCJson
import com.dorritro.dc.lib.bean.Event
import com.dorritro.dc.lib.bean.Key
import com.dorritro.dc.lib.db.entity.AppDC
import com.dorritro.dc.lib.tool.DCFeedbackTool
import com.dorritro.dc.lib.tool.DCLog
import com.dorritro.dc.lib.tool.DCTool
import com.dorritro.dc.lib.worker.DCUploadWorker
import java.util.TimeZone
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

object DCUpload {
    private const val uniqueWorkName = "event_upload_worker"
    private var uploadWorker: OneTimeWorkRequest? = null
    private var uploadTask: Job? = null

    fun toJson(data: List<AppDC>, softCode: String = ""): DCJson {
        val dc = DCJson()
        dc.softCode = softCode
        data.forEach {
            val one = Event()
            one.eventId = it.event_public_id
            one.eventName = it.event_public_name
            one.sn = it.device_sn
            one.sustainTime = it.use_time
            one.triggerTime = it.create_time
            one.timeZone = gmt()
            one.canalSoftCode = it.canal_soft_code
            one.productModel = it.product_model.toInt()
            // JSON rows merge event_public_data and event_public_data_base into one list; other
            // rows get a single Key only when event_public_key is non-blank, else keyList is left
            // unset.
            if (it.event_public_data_type == "json"){
                val keyList = ArrayList<Key>()
                addKey(it.event_public_data, keyList)
                addKey(it.event_public_data_base, keyList)
                one.keyList = keyList
            } else if (it.event_public_key.isNotBlank()){
                val keyList = ArrayList<Key>()
                keyList.add(Key(it.event_public_data, it.event_public_key))
                one.keyList = keyList
            }
            dc.eventList!!.add(one)
        }
        return dc
    }

    private fun addKey(json: String?, keyList: java.util.ArrayList<Key>){
        try {
            if (!json.isNullOrBlank()){
                // A parse or value error is logged, and keys added before it stay in the list.
                val objJson = JsonParser.parseString(json).asJsonObject
                objJson.keySet().forEach { key ->
                    if (!key.isNullOrBlank()){
                        keyList.add(Key(objJson[key].asString, key))
                    }
                }
            }
        } catch (e: Exception){
            DCLog.w("dc_log", "addKey event_public_data json解析异常: ${e.message}")
        }
    }

    private fun gmt(): Int {
        // The daylight name is asked for only while daylight time is in effect.
        val localTimeZone = TimeZone.getDefault().let { it.getDisplayName(it.inDaylightTime(java.util.Date()), TimeZone.SHORT) }
        var result = 0
        try {
            var gmtString = ""
            // Only the signed hour is captured, so GMT+05:30 gives 5; with no match gmtString
            // stays empty, toInt throws and 0 is returned.
            val pattern = Pattern.compile("GMT([+-]\\d{2}):\\d{2}")
            val matcher = pattern.matcher(localTimeZone)
            if (matcher.find()) {
                gmtString = matcher.group(1) ?: "0"
            } else {
                println("No match found.")
            }
            result = gmtString.toInt()
        } catch (e: Exception) {
        }
        return result
    }

    /** 打开定时任务 */
    fun uploadTimeTask(context: Context?, uploadInterval: Long) {
        context ?: return
        // Cancelling the earlier loop keeps one timer loop per process.
        uploadTask?.apply {
            if (isActive) cancel()
        }
        uploadTask = CoroutineScope(Dispatchers.IO).launch {
            try {
                delay(5 * 1000)
                DCFeedbackTool.feedbackError(context)
                DCTool.deleteDCCache(context)
                flow {
                    // The first value is emitted at once, so the first upload follows cleanup
                    // directly; emit waits for collect, so each delay starts after the upload call
                    // returns.
                    for (i in 0 until Int.MAX_VALUE){
                        emit(i)
                        delay(uploadInterval)
                    }
                }.collect {
                    uploadTaskOne(context)
                }
            } catch (e: Exception){
                DCLog.w("dc_log", "打开定时任务异常: ${e.message}")
            }
        }
    }

    suspend fun uploadTaskOne(context: Context?) {
        if (context == null) return
        // 设置上传任务约束条件：在网络可用时执行任务
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED) // 需要网络连接
            .build()
        // The old unique work is cancelled before the new request, so KEEP enqueues the fresh one;
        // on the first call uploadWorker is null, and a pending job under this name is kept
        // instead.
        if (uploadWorker != null){
            WorkManager.getInstance(context).cancelUniqueWork(uniqueWorkName)
            delay(1000)
            uploadWorker = null
        }
        // 创建一次性上传任务请求
        uploadWorker = OneTimeWorkRequest.Builder(DCUploadWorker::class.java)
            .setConstraints(constraints)
            .build()
        // 提交上传任务
        WorkManager.getInstance(context).beginUniqueWork(uniqueWorkName, ExistingWorkPolicy.KEEP, uploadWorker!!).enqueue()
    }

}

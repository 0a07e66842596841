/*
 * Handles the server reply to a history-record upload. It parses the JSON reply, then applies each
 * returned status to the local record with the same appunikey. It writes all sent records back to
 * the local database and resumes the waiting coroutine with the parsed reply. On a network failure
 * it resumes with an empty BaseRespBean and leaves local records untouched.
 */
package com.dorritro.diag.topscan.utils

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.dorritro.commons.util.LLog
import com.dorritro.commons.util.LLogNoWrite
import com.dorritro.diag.topscan.bean.HistoryUpLoadResponseData
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.HistoryRecordDiagBean
import com.dorritro.framework.LongLogUtil
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.network.IResponseCallback
import com.dorritro.wallet.net.BaseRespBean
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 上传历史记录的响应回调，按返回结果更新本地数据库
 */
class HistoryUploadResponseCallback(
    val body: List<HistoryRecordDiagBean>,
    private val continuation: CancellableContinuation<BaseRespBean<HistoryUpLoadResponseData>?>,
) : IResponseCallback {
    override fun onResponse(response: String?) {
        LongLogUtil.d("bcf", "-- saveOrUpdateToServer -- upload history record response [data]:$response")
        // 空响应或解析失败时为 null
        val bean: BaseRespBean<HistoryUpLoadResponseData>? = if (response.isNullOrEmpty()) {
            null
        } else {
            try {
                SafeGsonUtils.gson.fromJson<BaseRespBean<HistoryUpLoadResponseData>>(
                    response,
                    object : TypeToken<BaseRespBean<HistoryUpLoadResponseData>>() {}.type
                )
            } catch (e: Exception) {
                LLog.e("SafeGson", "解析错误: ${e.message}")
                null
            }
        }
        // Records are matched by appunikey. If two sent records share a key, only the last one is
        // kept, updated and saved.
        val diagMap = body.associateBy { it.appunikey }
        diagMap.let { map->
            bean?.data?.errorList?.forEach { item ->
                map[item.appunikey]?.apply {
                    // A missing errorCode counts as 2000. An entry without a code therefore gets
                    // uploadStatus 1, and any other code gives 0.
                    val code = item.errorCode ?: 2000
                    uid = item.uid
                    // Falls back to the LMS service time when the server returns no update time.
                    display_time = item.serverUpdateTime ?: LMS.getInstance().serviceTimes
                    uploadStatus = if (code == 2000) 1 else 0
                    // Code 60420 also sets deleteFlag to 1, as well as giving uploadStatus 0.
                    if (code == 60420) deleteFlag = 1
                    downType = HistoricalEnterCarConverTool.converDownType(downType , 1,diagShowSecondaryTypeEx)
                    LLog.w("bcf", "-- saveOrUpdateToServer -- after upload -- " +
                            "\n[softCode]:$carSoftwareCode"+
                            " \n[uploadStatus]:$uploadStatus" +
                            " \n[brand]:$car_make" +
                            " \n[model]:$car_model" +
                            " \n[report]:$report")
                }
            }
        }
        LLogNoWrite.w("bcf", "-- saveOrUpdateToServer -- 上传成功后更新本地数据库: ${GsonUtils.toJson(body)}")
        // Saves every record in the map, including records the reply did not mention and records
        // from a reply that was empty or failed to parse.
        HistoryRecordDiagUtils.insertOrReplaceHistoryRecordDiagBean(diagMap.values.toMutableList())
        continuation.isActive
        continuation.resume(bean)
    }

    override fun onFail(exception: Exception) {
        LLog.e("bcf", "-- saveOrUpdateToServer -- upload history record fail [exception]:${exception.message}")
        continuation.isActive
        // Callers get a non-null empty bean here, whereas an empty or unparsable response resumes
        // with null.
        continuation.resume(BaseRespBean())
    }
}

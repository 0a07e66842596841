/*
 * Handles the response of a history vehicle query. It parses the JSON body into a response
 * wrapper, keeps only records with a non-blank strRecord, and converts each record's downType. It
 * then reports a success flag and those records to the callback. When the response code is 2000,
 * the records are written to the database using the request's downType and maintain; otherwise
 * handleHistoryResponse runs on the main dispatcher. A string-based network failure reports false
 * with an empty list and passes the error code to handleHistoryFailure on the main dispatcher.
 */
package com.dorritro.diag.topscan.utils

import com.dorritro.commons.util.LLog
import com.dorritro.diag.topscan.bean.HistoryEnterCarQueryResponseData
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.HistoryRecordDiagBean
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.HistoryRequestBean
import com.dorritro.framework.LongLogUtil
import com.dorritro.lms.sdk.network.IResponseCallback
import com.dorritro.wallet.net.BaseRespBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 查询历史车辆回调
 */
class HistoryQueryCallback(
    private val requestBean: HistoryRequestBean,
    private val callback: (Boolean, List<HistoryRecordDiagBean>) -> Unit
) : IResponseCallback {
    override fun onResponse(response: String?) {
        // Any exception from filtering, conversion or the database write lands in the catch below,
        // which reports false with an empty list.
        try {

            // 空响应或解析失败时为 null
            val bean: BaseRespBean<HistoryEnterCarQueryResponseData<HistoryRecordDiagBean>>? = if (response.isNullOrEmpty()) {
                null
            } else {
                try {
                    // The type token keeps the nested generic arguments, so the records
                    // deserialize as HistoryRecordDiagBean rather than generic maps.
                    SafeGsonUtils.gson.fromJson<BaseRespBean<HistoryEnterCarQueryResponseData<HistoryRecordDiagBean>>>(
                        response,
                        HistoryEnterCarQueryTypeToken().type
                    )
                } catch (e: Exception) {
                    LLog.e("SafeGson", "解析错误: ${e.message}")
                    null
                }
            }
            // Logs null when bean, data or records is missing.
            LongLogUtil.d("bcf","query history data ${SafeGsonUtils.gson.toJson(bean?.data?.records)}")

            // 过滤掉记录内容为空的数据
            val needUpLoadToServerList =
                (bean?.data?.records ?: ArrayList()).filter { !it.strRecord.isNullOrBlank() }.toMutableList()

            // 转换下载类型
            needUpLoadToServerList.forEach { oldRecord ->
                oldRecord.downType = HistoricalEnterCarConverTool.converDownType(
                    oldRecord.downType,
                    1
                )
            }

            // code为2000时写入数据库
            if (bean != null && bean.code == 2000) {
                val downType = requestBean.downType
                val maintain = requestBean.maintain?:""
                // Only this branch persists records; a null maintain is passed as an empty string.
                HistoricalEnterCarConverTool.insertOrUpdateDb(downType, maintain, needUpLoadToServerList)
            } else {
                // This launch does not block, so the callback below fires without waiting for
                // handleHistoryResponse.
                CoroutineScope(Dispatchers.Main).launch {
                    handleHistoryResponse(bean)
                }
            }

            // The flag comes from isSuccess(), not from the 2000 check above, so the filtered list
            // is passed on either path; it is empty when the body was empty or unparseable.
            callback(bean != null && bean.isSuccess() ,needUpLoadToServerList)
        } catch (e: Exception) {
            // 抛异常时走失败流程
            LLog.e("bcf" , "query history data error ${e.message}")
            callback(false, ArrayList())
        }
    }

    override fun onFail(p0: Exception?) {

    }

    override fun onFail(fail: String?, errorCode: String?) {
        LLog.e("bcf" , "query history data fail ${fail}")
        // 网络失败：直接走失败流程
        callback(false, ArrayList())
        // The callback has already fired before failure handling is launched.
        CoroutineScope(Dispatchers.Main).launch {
            handleHistoryFailure(errorCode)
        }
    }
}

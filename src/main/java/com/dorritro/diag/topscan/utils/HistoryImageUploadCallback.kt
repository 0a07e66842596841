/*
 * Takes the results of an image upload, stores them as JSON on the diagnosis record, sends that
 * one record to the server, and then calls the completion callback.
 */
package com.dorritro.diag.topscan.utils

import com.blankj.utilcode.util.GsonUtils
import com.dorritro.commons.util.LLog
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.HistoryRecordDiagBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.DescribeInfoBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryImageUploadCallback (
    private val diagBean: HistoryRecordDiagBean,
    private val describeInfoBean: DescribeInfoBean?,
    private val callback: () -> Unit
): (List<String>) -> Unit {
    override fun invoke(results: List<String>) {
        LLog.w("bcf", "-- updateHistoricalRecord -- uploadImage -- [result]:$results")
        // invoke returns at once. The JSON assignment, the server update and the callback all run
        // later, in that order, on an IO coroutine.
        CoroutineScope(Dispatchers.IO).launch {
            // A list of two result strings becomes a JSON array string with two entries.
            diagBean.imageListJson = GsonUtils.toJson(results)
            LLog.w("bcf", "-- updateHistoricalRecord -- start to upload")
            val updateResult = HistoricalEnterCarConverTool.saveOrUpdateToServer(
                mutableListOf(
                    HistoricalEnterCarConverTool.justUpdateDiagnoseBean(diagBean, 0, describeInfoBean)
                )
            )
            LLog.w("bcf", "-- updateHistoricalRecord -- end -- [result]:${updateResult?.msg}")
            // Runs whatever updateResult holds, including null, so the caller learns only that the
            // attempt finished.
            callback()
        }
    }
}

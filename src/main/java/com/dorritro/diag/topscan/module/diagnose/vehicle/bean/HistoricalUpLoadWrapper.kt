/*
 * Wraps history records so Gson reads and writes them under the JSON key historyEnterCarInfoList.
 */
package com.dorritro.diag.topscan.module.diagnose.vehicle.bean

import com.google.gson.annotations.SerializedName

data class HistoricalUpLoadWrapper(
    @SerializedName("historyEnterCarInfoList") var historyEnterCarInfoList: List<HistoryRecordDiagBean>
)

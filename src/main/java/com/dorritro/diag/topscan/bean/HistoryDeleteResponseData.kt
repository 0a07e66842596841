/*
 * Gson fills the private list from the JSON field errorList and exposes it read-only, reusing the
 * upload-result entry type.
 */
package com.dorritro.diag.topscan.bean

import com.google.gson.annotations.SerializedName

/**
 * History operate DTO
 *
 */
data class HistoryDeleteResponseData(
    @SerializedName("errorList")
    private val _errorList: List<HistoryUpLoadResponseData.HistoryEnterCarUpLoadResp>

) {
    val errorList: List<HistoryUpLoadResponseData.HistoryEnterCarUpLoadResp>
        get() = _errorList
}

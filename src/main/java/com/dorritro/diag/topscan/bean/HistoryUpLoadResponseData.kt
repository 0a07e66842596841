/*
 * Gson maps the JSON field uploadList into a private list, exposed under the name errorList.
 */
package com.dorritro.diag.topscan.bean

import com.google.gson.annotations.SerializedName

/**
 * History upload DTO
 *
 */
data class HistoryUpLoadResponseData(
    @SerializedName("uploadList")
    private val _errorList: List<HistoryEnterCarUpLoadResp>

) {
    val errorList: List<HistoryEnterCarUpLoadResp>
        get() = _errorList

    /**
     * One per-record result keyed by appunikey; if a constructor argument is omitted, errorCode is
     * 2000 and uid and serverUpdateTime are null.
     */
    data class HistoryEnterCarUpLoadResp(
        val appunikey : String = "",
        val errorCode: Int? = 2000,
        val uid: Int? = null,
        val serverUpdateTime: Long? = null
    )
}

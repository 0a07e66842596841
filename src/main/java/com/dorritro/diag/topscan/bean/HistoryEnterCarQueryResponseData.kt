/*
 * Generic paged query result built by Gson; records comes from a nullable private list.
 */
package com.dorritro.diag.topscan.bean

import com.google.gson.annotations.SerializedName

/**
 * History query DTO
 *
 */
data class HistoryEnterCarQueryResponseData<T>(
    var total : Int = 0,
    @SerializedName("records")
    private val _records : List<T>? = ArrayList(),
    var current: Int? = 0,
    var size: Int? =0

    ) {
    /**
     * Gives an empty list when the JSON had null records, so callers need no null check.
     */
    val records: List<T>
        get() = _records ?: ArrayList()
}

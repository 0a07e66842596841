/*
 * Holds one live-data item's settings as a Gson bean, mapping each field to its JSON key through
 * SerializedName; the two JsonArray fields are read and written through
 * LiveDataPayloadArrayAdapter. deepCopy produces a copy whose arrays can be changed independently.
 */
package com.dorritro.diag.topscan.module.diagnose.livedata.bean

import com.google.gson.JsonArray
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Every parameter is nullable and has a default, so Kotlin also emits a no-argument constructor;
 * Gson can use it, leaving defaults in place for keys missing from the JSON.
 */
data class LiveDataItemSettingsPayload @JvmOverloads constructor(
    @SerializedName("UIType")
    var uiType: Int? = -1,
    @SerializedName("unitConversionType")
    var unitConversionType: Int? = -1,
    @SerializedName("originalUnitConversionType")
    var originalUnitConversionType: Int? = -1,
    @SerializedName("strChangeUnit")
    var strChangeUnit: String? = "",
    @SerializedName("strChangeMin")
    var strChangeMin: String? = "",
    @SerializedName("strChangeMax")
    var strChangeMax: String? = "",
    @SerializedName("setStrMin")
    var setStrMin: String? = "",
    @SerializedName("setStrMax")
    var setStrMax: String? = "",
    @SerializedName("minProgress")
    var minProgress: Float? = 0f,
    @SerializedName("maxProgress")
    var maxProgress: Float? = 0f,
    @JsonAdapter(LiveDataPayloadArrayAdapter::class)
    @SerializedName("orderedItems")
    var orderedItems: JsonArray? = null,
    @JsonAdapter(LiveDataPayloadArrayAdapter::class)
    @SerializedName("selectedItems")
    var selectedItems: JsonArray? = null,
    @SerializedName("unitVersion")
    var unitVersion: Long? = -1
){
    /**
     * copy() alone would share the same JsonArray objects, so both arrays are deep-copied; null
     * arrays stay null.
     */
    fun deepCopy():LiveDataItemSettingsPayload=copy(orderedItems = orderedItems?.deepCopy(),selectedItems = selectedItems?.deepCopy())
}

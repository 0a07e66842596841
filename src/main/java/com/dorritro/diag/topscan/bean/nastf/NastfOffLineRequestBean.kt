/*
 * Describes a JSON request body for Gson: a batch of reports sent with a passcode, product model
 * id, tool serial number and vspid, where each report holds a transaction type, a VIN and a list
 * of KEY/UUID pairs.
 */
package com.dorritro.diag.topscan.bean.nastf

import com.google.gson.annotations.SerializedName

data class NastfOffLineRequestBean (
    @SerializedName("batchReportList")
    var batchReportList: List<BatchReport>? = emptyList(),
    @SerializedName("passcode")
    var passcode: String? = "",
    @SerializedName("productModelId")
    var productModelId: Int? = 0,
    @SerializedName("toolSerialNumber")
    var toolSerialNumber: String? = "",
    @SerializedName("vspid")
    var vspid: String? = ""
) {
    data class BatchReport (
        @SerializedName("additionalData")
        var additionalData: List<AdditionalData>? = emptyList(),
        @SerializedName("transactionType")
        var transactionType: Int? = 0,
        @SerializedName("vin")
        var vin: String? = ""
    ) {
        data class AdditionalData (
            @SerializedName("KEY")
            var kEY: String? = "",
            @SerializedName("UUID")
            var uUID: String? = ""
        )
    }
}

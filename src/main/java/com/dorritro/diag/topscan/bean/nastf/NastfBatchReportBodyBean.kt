/*
 * Gson model for a batch report upload body: tool identity fields and a list of reports, each with
 * a transaction type, VIN, request id and nested key/UUID pairs.
 */
package com.dorritro.diag.topscan.bean.nastf

import com.google.gson.annotations.SerializedName

data class NastfBatchReportBodyBean(
    @SerializedName("batchReportList")
    var batchReportList: List<BatchReport>?,
    @SerializedName("passcode")
    var passcode: String?,
    @SerializedName("productModelId")
    var productModelId: Int?,
    @SerializedName("toolSerialNumber")
    var toolSerialNumber: String?,
    @SerializedName("vspid")
    var vspid: String?
){
    /**
     * Omitted constructor arguments default to an empty list, transaction type -1 and empty
     * strings; requestId is the only non-nullable field.
     */
    data class BatchReport(
        @SerializedName("additionalData")
        var additionalData: List<AdditionalData>? = ArrayList(),
        @SerializedName("transactionType")
        var transactionType: Int? = -1,
        @SerializedName("vin")
        var vin: String? = "",
        @SerializedName("requestId")
        var requestId: String = ""
    ) {
        /**
         * JSON names are upper-case KEY and UUID.
         */
        data class AdditionalData(
            @SerializedName("KEY")
            var kEY: String?,
            @SerializedName("UUID")
            var uUID: String?
        )
    }
}

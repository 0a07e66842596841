/*
 * Bundles a file string with three integer codes, and every property stays mutable after
 * construction.
 */
package com.dorritro.lms.sdk.network

data class UploadReportFileRequest(
    var file: String,
    var businessId: Int,
    var businessType: Int,
    var productType: Int
)

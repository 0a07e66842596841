/*
 * Groups three string fields with an array of softCodeList strings.
 */
package com.dorritro.lms.sdk.network

data class CheckUpdateRequest(
    var downloadPlatformId: String,
    var packageLangId: String,
    var queryTime: String,
    var softCodeList: Array<String>
)

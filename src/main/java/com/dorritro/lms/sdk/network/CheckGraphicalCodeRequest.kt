/*
 * Pairs a uuid string with a code string as one value.
 */
package com.dorritro.lms.sdk.network

data class CheckGraphicalCodeRequest(
    var uuid: String,
    var code: String,
)

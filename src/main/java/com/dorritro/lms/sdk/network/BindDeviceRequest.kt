/*
 * Bundles the sn, uuid, randomNum and verificationCode strings into one value.
 */
package com.dorritro.lms.sdk.network

data class BindDeviceRequest(
    var sn: String,
    var uuid: String,
    var randomNum: String,
    var verificationCode: String
)

/*
 * Holds sn, validateCode, acceptDorritroId and a list of device strings as one mutable value.
 */
package com.dorritro.lms.sdk.network

data class TransferDeviceRequest(
    var sn: String,
    var validateCode: String,
    var acceptDorritroId: String,
    var devices: List<String>
)

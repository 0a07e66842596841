/*
 * Wraps a single mutable sn string, so data class equality compares only that field.
 */
package com.dorritro.lms.sdk.network

data class UnBindDeviceRequest(
    var sn: String
)

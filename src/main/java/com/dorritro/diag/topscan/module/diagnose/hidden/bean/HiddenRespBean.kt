/*
 * Holds the response code, Data payload, message, success flag and server time.
 */
package com.dorritro.diag.topscan.module.diagnose.hidden.bean

data class HiddenRespBean(
    val code: Int,
    val data: Data,
    val msg: String,
    val success: Boolean,
    val serverTime: String
)

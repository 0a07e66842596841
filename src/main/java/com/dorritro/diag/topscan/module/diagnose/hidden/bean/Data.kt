/*
 * Holds a support flag and a SoftInfo payload.
 */
package com.dorritro.diag.topscan.module.diagnose.hidden.bean

data class Data(
    val isSupport: Boolean,
    val customizeInfo: SoftInfo
)

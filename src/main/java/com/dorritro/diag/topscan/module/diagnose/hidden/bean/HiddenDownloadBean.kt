/*
 * Pairs a result code with a file path; both have defaults.
 */
package com.dorritro.diag.topscan.module.diagnose.hidden.bean

data class HiddenDownloadBean(
    var code: Int = 0,
    var filePath: String = ""
)

package com.dorritro.diag.topscan.module.diagnose.hidden.bean

/**
 * xmlBean stays null until set; errorCode may be null or empty.
 */
data class HiddenDownloadXmlBean(
    var code: Int = 0,
    var filePath: String = "",
    var xmlBean: HiddenRespInfoBean.Data? = null,
    var errorCode: String? = "",
)

package com.dorritro.diag.topscan.module.diagnose.hidden.bean

/**
 * xmlBean stays null until set; errorCode may be null or empty. vin, optionsBean and cacheBean are
 * what the page asks for: the vehicle's VIN, where the technician's saved copy lies, and the key it
 * is saved under.
 */
data class HiddenDownloadXmlBean(
    var code: Int = 0,
    var filePath: String = "",
    var xmlBean: HiddenRespInfoBean.Data? = null,
    var errorCode: String? = "",
    var vin: String = "",
    var optionsBean: OptionsBean = OptionsBean(),
    var cacheBean: CacheBean = CacheBean(),
) {
    data class OptionsBean(var xmlFilePath: String = "")

    data class CacheBean(var uuid: String? = null)
}

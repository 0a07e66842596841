/*
 * Models a response envelope of status code, message and success flag, wrapping an optional
 * payload that describes a downloadable file for one car brand, model and language.
 */
package com.dorritro.diag.topscan.module.diagnose.hidden.bean

/**
 * Des: 隐藏功能信息响应实体类
 */
data class HiddenRespInfoBean(
    val code: Int,
    val `data`: Data?,
    val msg: String,
    val success: Boolean
) {
    /**
     * The envelope's data field is nullable, so callers must check it before reading these fields.
     */
    data class Data(
        val carBrandId: Int,
        val carBrandName: String,
        val carCategoryId: Int,
        val carCategoryName: String,
        val carModelId: Int,
        val carModelName: String,
        val fileName: String,
        val fileSize: Int,
        val fileUrl: String,
        val functionType: String,
        val languageId: Int,
        val languageName: String,
        val pictureList: List<Picture>,
        val retrieveId: String,
        val subFunctionName: String
    ) {
        /**
         * A picture always has a name, but its URL may be null.
         */
        data class Picture(
            val pictureName: String,
            val pictureUrl: String?
        )
    }
}

/*
 * Carries a professional-material answer: file name and URL, vehicle and system labels, two record
 * ids and four hide flags, plus the usage fields inherited from AiBaseHttpBean. toJson and
 * fromJson map only the answer-specific fields to and from a JSONObject under matching keys.
 * downloadResource passes the URL on to CoroutineHelper.downloadXml.
 */
package com.dorritro.ai.assistant.bean.http

import android.content.Context
import android.util.Log
import com.dorritro.ai.assistant.util.xml.CoroutineHelper
import org.json.JSONException
import org.json.JSONObject

/**
 * 专业资料的回答实体类.
 */
class AnswerSpecial : AiBaseHttpBean() {
    /**
     * 文件名.
     */
    var fileName: String? = null
    /**
     * 文件地址.
     */
    var fileUrl: String? = null
    /**
     * 发动机.
     */
    var engineName: String? = null
    /**
     * 系统缩写.
     */
    var systemAbbreviation: String? = null
    /**
     * 变速箱.
     */
    var transmissionName: String? = null
    /**
     * 车型名称.
     */
    var carModelName: String? = null
    /**
     * 零部件位置.
     */
    var componentLocation: String? = null
    /**
     * 专业资料 recordId.
     */
    var professionRecordId: Int? = null
    /**
     * 专业资料详情 recordId.
     */
    var professionDetailsRecordId: Int? = null
    /**
     * 是否隐藏车型.
     */
    var isHideModel = false
    /**
     * 是否隐藏系统.
     */
    var isHideSys = false
    /**
     * 是否隐藏发动机.
     */
    var isHideEngine = false
    /**
     * 是否隐藏变速箱.
     */
    var isHideGearbox = false

    /**
     * 转换为 JSON 数据. 外加 [fromJson] 处理反向转换.
     */
    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        // Null fields go straight into put; org.json removes the key for a null value instead of
        // storing JSON null, so such keys are absent from the result.
        return JSONObject().apply {
            put("fileName", fileName)
            put("fileUrl", fileUrl)
            put("engineName", engineName)
            put("systemAbbreviation", systemAbbreviation)
            put("transmissionName", transmissionName)
            put("carModelName", carModelName)
            put("componentLocation", componentLocation)
            put("professionRecordId", professionRecordId)
            put("professionDetailsRecordId", professionDetailsRecordId)
            put("isHideModel", isHideModel)
            put("isHideSys", isHideSys)
            put("isHideEngine", isHideEngine)
            put("isHideGearbox", isHideGearbox)
        }
    }

    companion object {
        /**
         * 下载专家数据的 XML 文件，返回本地路径（已下载过则直接返回）。key 为去重用的资源 Key。
         */
        suspend fun downloadResource(url: String, context: Context, key: String): String? {
            // The key only appears in this debug log; the returned path or null comes directly
            // from CoroutineHelper.downloadXml with url and context.
            Log.d("downloadLoop", "download $key")
            return CoroutineHelper.downloadXml(url, context)
        }

        /**
         * Absent string keys become empty strings and absent ids become -1, so a toJson/fromJson
         * round trip turns a null fileName into "" and a null professionRecordId into -1.
         */
        fun fromJson(json: JSONObject) = AnswerSpecial().apply {
            fileName = json.optString("fileName", "")
            fileUrl = json.optString("fileUrl", "")
            engineName = json.optString("engineName", "")
            systemAbbreviation = json.optString("systemAbbreviation", "")
            transmissionName = json.optString("transmissionName", "")
            carModelName = json.optString("carModelName", "")
            componentLocation = json.optString("componentLocation", "")
            professionRecordId = json.optInt("professionRecordId", -1)
            professionDetailsRecordId = json.optInt("professionDetailsRecordId", -1)
            isHideModel = json.optBoolean("isHideModel", false)
            isHideSys = json.optBoolean("isHideSys", false)
            isHideEngine = json.optBoolean("isHideEngine", false)
            isHideGearbox = json.optBoolean("isHideGearbox", false)
        }
    }
}

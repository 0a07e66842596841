/*
 * Builds each AI assistant endpoint by appending a fixed relative path to UrlConstant.BASE_URL.
 */
package com.dorritro.ai.assistant.constant

import com.dorritro.lms.sdk.UrlConstant

internal object ServerUrl {
    /**
     * Each URL is a getter, so it is concatenated on every read from the BASE_URL value at that
     * moment. The paths have no leading slash, so BASE_URL must end with one.
     */
    val baseInfo: String
        get() = UrlConstant.BASE_URL + "api/v1/baseinfo/faultCode/getFaultCodeInfo"

    val askNormal: String
        get() = UrlConstant.BASE_URL + "api/v1/baseinfo/outBaseInfo/getByAI"

    val askSpecial: String
        get() = UrlConstant.BASE_URL + "api/v1/baseinfo/faultCode/getFaultCode"

    val answerLike: String
        get() = UrlConstant.BASE_URL + "api/v1/baseinfo/outBaseInfo/ai/likes"

    val receiveCount: String
        get() = UrlConstant.BASE_URL + "api/v1/pay/outMallOrder/submitTrialOrder"

    /**
     * 翻译
     */
    val translate: String
        get() = UrlConstant.BASE_URL + "api/v1/baseinfo/outBaseInfo/translate"

    /**
     * 根据文件名获取下载链接
     */
    val loadLinkURL: String
        get() = UrlConstant.BASE_URL + "api/v1/oss/file/getDownUrlByFileName"

    /**
     * 根据地址下载XML数据文件
     */
    val downLoadXMLFile: String
        get() = UrlConstant.BASE_URL + "api/v1/oss/file/getDownUrlByNames"
}

package com.dorritro.lms.sdk.network

/**
 *
 * 发送验证码请求体
 *
 */
data class SendCaptchaRequest(
    /**
     * 验证码类型
     */
    var type: Int,
    /**
     * 验证码作用场景
     */
    var operationType: Int,
    /**
     * 邮箱或手机号
     */
    var contactWay: String,
    /**
     * 国家区域
     */
    var countryAbbreviation: String
)

package com.dorritro.lms.sdk.network

/**
 *
 * 注册/设置密码请求实体
 *
 */
data class RegisterPasswordRequest(
    /**
     * 操作类型
     */
    var operationType: Int,
    /**
     * 账号类型
     */
    var type: Int,

    var contactWay: String,
    var captchaFromSystem: String,
    var password: String,
    var confirmPassword: String,
    var countryPhonePrefixCode: String? = null,
)

/*
 * Groups two integer codes and three strings, and the generated equals and copy cover all five
 * properties.
 */
package com.dorritro.lms.sdk.network

data class VerifyCaptchaRequest(
    var type: Int,
    var operationType: Int,
    var contactWay: String,
    var captcha: String,
    var countryAbbreviation: String
)

/*
 * Holds the values of a quick-login request as mutable fields; only type and code must be given.
 */
package com.dorritro.lms.sdk.network

/**
 * countryAbbreviation defaults to CHN; the other optional fields default to null.
 */
data class QuickLoginRequest(
    var type: Int,
    var code: String,
    var confirmBind: Boolean? = null,
    var email: String? = null,
    var phone: String? = null,
    var countryAbbreviation: String? = "CHN",
    var captcha: String? = null
)

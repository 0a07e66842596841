/*
 * Holds account, phone, captcha and password text plus two integer fields for login-and-bind.
 */
package com.dorritro.lms.sdk.network

data class LoginAndBindRequest(
    var type: Int,
    var validateBindPhone: Int,
    var userAccount: String,
    var phone: String,
    var captcha: String,
    var password: String
)

/*
 * Holds an email, a validation code, and a new password with its confirmation, all required.
 */
package com.dorritro.lms.sdk.network

data class ForgetPasswordRequest(
    var email: String,
    var validateCode: String,
    var password: String,
    var confirmPassword: String,
)

/*
 * Holds a new password and its confirmation; the validation code and old password default to null.
 */
package com.dorritro.lms.sdk.network

data class EditPasswordRequest(
    var password: String,
    var confirmPassword: String,
    var validateCode: String? = null,
    var oldPwd:String? = null
)

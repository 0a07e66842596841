/*
 * Carries an integer type and a validateCode string as one value.
 */
package com.dorritro.lms.sdk.network

data class DeleteUserRequest(
    var type: Int,
    var validateCode: String
)

/*
 * Login request body whose country field defaults to CHN unless given.
 */
package com.dorritro.lms.sdk.network

data class LoginRequest(
    var type: Int,
    var userAccount: String,
    var password: String,
    var countryAbbreviation:String?="CHN",
)

/*
 * Carries an integer type with userAccount and countryAbbreviation strings together.
 */
package com.dorritro.lms.sdk.network

data class CheckAccountRegisterRequest(
    var type: Int,
    var userAccount: String,
    var countryAbbreviation: String
)

/*
 * Gson model of a login response with an auth token, code, message and expiration date, all
 * nullable strings without defaults.
 */
package com.dorritro.diag.topscan.bean.nastf

import com.google.gson.annotations.SerializedName

data class NastfLoginRespBean(
    @SerializedName("authToken")
    var authToken: String?,
    @SerializedName("code")
    var code: String?,
    @SerializedName("expirationDate")
    var expirationDate: String?,
    @SerializedName("message")
    var message: String?
)

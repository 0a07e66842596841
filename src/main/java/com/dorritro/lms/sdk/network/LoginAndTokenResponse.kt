/*
 * Holds a login reply with the common response fields, passed to the base with an empty data
 * value, plus token fields that it can hand out as one TokenResponse.
 */
package com.dorritro.lms.sdk.network

import java.io.Serializable

data class LoginAndTokenResponse(
    override var code: Int,
    override var msg: String,
    override var serverTime: String,
    override var success: Boolean,
    var access_token: String,
    var refresh_token: String,
    var token_type: String,
    var expires_in: String,
    var scope: String,
    var license: String,
    var user_id: String,
) : IHttpResponse<String>(code, msg, serverTime, success, ""), Serializable {

    private var mTokenResponse: TokenResponse? = null

    /**
     * Built on the first call and cached, so later changes to the token fields do not reach the
     * returned object.
     */
    fun getTokenResponse(): TokenResponse {
        if (mTokenResponse == null) {
            mTokenResponse = TokenResponse(
                access_token,
                refresh_token,
                token_type,
                expires_in,
                scope,
                license,
                user_id
            )
        }
        return mTokenResponse!!
    }
}

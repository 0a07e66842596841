package com.dorritro.lms.sdk.network

import java.io.Serializable

/**
 *
 * 认证通过后返回的用户凭证
 *
 */
data class TokenResponse(var access_token: String,
                    var refresh_token: String,
                    var token_type: String,
                    var expires_in: String,
                    var scope: String,
                    var license: String,
                    var user_id: String): Serializable {
}

/*
 * Holds a login reply's user and token fields and can turn them into a PersonInfoBean.
 */
package com.dorritro.lms.sdk.network

import com.alibaba.fastjson.JSONObject
import com.dorritro.lms.sdk.bean.PersonInfoBean
import java.io.Serializable

data class LoginResponse(
    var token: String,
    var avatar: String?,
    var userName: String,
    var phone: String,
    var email: String?,
    var dorritroId: String,
    var refreshToken: String,
    var expiresIn: String,
    var gender: Int?,
    var userId: Int,
): Serializable {


    /**
     * Round-trips through a JSON string, so PersonInfoBean receives only the values whose JSON
     * names it matches.
     */
    fun getPersonInfoBean(): PersonInfoBean {
        return JSONObject.parseObject(JSONObject.toJSONString(this@LoginResponse), PersonInfoBean::class.java)
    }
}

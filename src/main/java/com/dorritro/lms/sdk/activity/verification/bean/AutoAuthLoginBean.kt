/*
 * Mutable Serializable holder for the fields of an automatic authorization login.
 */
package com.dorritro.lms.sdk.activity.verification.bean

import java.io.Serializable

/**
 * @Description 自动授权登录
 */
class AutoAuthLoginBean : Serializable {
    /**
     * Int fields start at 0 and String fields at null until assigned.
     */
    var authType = 0
    var brand = 0
    var password: String? = null
    var requestTraceId: String? = null
    var sn: String? = null
    var softCode: String? = null
    var source = 0
    var username: String? = null
    var vin: String? = null
}

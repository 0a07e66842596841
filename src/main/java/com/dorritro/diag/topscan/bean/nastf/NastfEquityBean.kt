/*
 * Gson model of NASTF entitlement flags held as integer codes plus a vspId string; every field is
 * nullable and defaults to 0 or an empty string.
 */
package com.dorritro.diag.topscan.bean.nastf

import com.google.gson.annotations.SerializedName

data class NastfEquityBean(
    /**
     * 是否权限
     */
    @SerializedName("hasNastfEquity")var hasNastfEquity: Int? = 0,
    //是否登陆校验nastf权限
    @SerializedName("isCheckNastfEquity")var isCheckNastfEquity: Int? = 0,
    //是否北美地区IP
    @SerializedName("isNorthAmericaIp")var isNorthAmericaIp: Int? = 0,
    //权限码
    @SerializedName("nastfStatus")var nastfStatus: Int? = 0,
    @SerializedName("vspId")
    var vspId: String? = ""
)

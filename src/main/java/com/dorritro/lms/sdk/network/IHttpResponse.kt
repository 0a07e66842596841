/*
 * Models a server reply with business code, message, server time, success flag and typed data;
 * getCommonBean copies it into a CommonBean.
 */
package com.dorritro.lms.sdk.network

import com.blankj.utilcode.util.GsonUtils
import com.dorritro.lms.sdk.bean.CommonBean
import java.io.Serializable

/**
 * 标准Http服务端返回
 * */
open class IHttpResponse<T>(
    // 业务码
    open var code: Int,
    // 业务消息
    open var msg: String,
    open var serverTime: String,
    // 是否请求成功
    open var success: Boolean,
    // 返回数据
    var data: T
) : Serializable {

    fun getCommonBean():CommonBean{
        val commonBean = CommonBean()
        commonBean.msg = msg
        commonBean.code = code
        commonBean.serverTime = serverTime
        // Data is stored as its Gson JSON string; the success flag is not copied.
        commonBean.data = GsonUtils.toJson(data)
        return commonBean
    }
}

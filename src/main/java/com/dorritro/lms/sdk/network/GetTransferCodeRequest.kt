package com.dorritro.lms.sdk.network

/**
 * 获取验证码传递bean类
 * */
data class GetTransferCodeRequest(
    var sn: String,//对应的序列号
    var acceptDorritroId: String//接受人的ID
)

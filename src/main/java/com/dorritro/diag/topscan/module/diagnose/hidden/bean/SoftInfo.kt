package com.dorritro.diag.topscan.module.diagnose.hidden.bean

/**
 * Des: 软件信息
 */
data class SoftInfo(
    //大小
    val fileSize: String,
    //软件码
    val softCode: String,
    //过期时间
    val expiration: Long,
    //下载链接
    val fileUrl: String,
    //版本号
    val version: String,
)

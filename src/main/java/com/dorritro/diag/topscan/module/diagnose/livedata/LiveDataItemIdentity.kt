package com.dorritro.diag.topscan.module.diagnose.livedata

/**
 * 用 index + name 标识一条数据流
 */
data class LiveDataItemIdentity(
    val index: Int,
    val name: String
)

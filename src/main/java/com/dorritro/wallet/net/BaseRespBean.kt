package com.dorritro.wallet.net

/**
 * Generic server reply wrapper holding a code, a message and a typed data payload.
 */
class BaseRespBean<T> {
    /** 是否成功 */
    private var success: Boolean = false
    /** 错误码 */
    var code: Int = 0
    /** 错误信息 */
    var msg: String? = null
    /** 数据 */
    var data: T? = null

    // 以 code == 2000 判定成功
    fun isSuccess(): Boolean = code == 2000
}

package com.dorritro.ai.assistant.bean

import com.dorritro.ai.assistant.bean.http.AiBaseHttpBean

data class RemainingBean(
    /**
     * 剩余用量.
     */
    val remainingTimes: Int,
    /**
     * 是否包月，true 为包月，false 为不是包月状态.
     */
    val isUnlimited: Boolean,
    /**
     * 包月过期时间戳.
     */
    val expirationTime: Long,
) {
    /**
     * @param other 基本的 HTTP 响应结果 bean，用于获取到基本的 limited 和
     *              remainingTimes 字段信息
     */
    constructor(other: AiBaseHttpBean) : this(
        // remainingTimes 无法解析为整数时按 0 处理
        try {
            // A null remainingTimes also gives 0. Text with spaces, or a number beyond the Int
            // range, throws and falls back to 0 as well.
            other.remainingTimes?.toInt() ?: 0
        } catch (e: NumberFormatException) {
            0
        },
        other.limited == 2,
        other.unlimitedExpirationTime
    )
}

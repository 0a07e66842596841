package com.dorritro.ai.assistant.bean.http

/**
 * 带剩余用量信息的 HTTP 响应基类.
 */
abstract class AiBaseHttpBean {
    /**
     * 剩余用量统计.
     */
    var remainingTimes: String? = null

    /**
     * 包月过期时间 - 仅在 limited == 2 有意义.
     */
    var unlimitedExpirationTime = 0L

    /**
     * 状态.
     *
     * - 1: 计费
     * - 2: 包月
     */
    var limited: Int = 1
}

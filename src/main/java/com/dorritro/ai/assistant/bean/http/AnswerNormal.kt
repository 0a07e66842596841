package com.dorritro.ai.assistant.bean.http

/**
 * 普通答案的响应实体类.
 */
class AnswerNormal : AiBaseHttpBean() {
    /**
     * 答案 Record id.
     */
    var recordId: Long = 0

    /**
     * 答案内容
     */
    var content: String? = null

    /**
     * 提供给外部使用的 content，为 null 时返回空字符串.
     */
    internal fun warpContent(): String {
        // Callers get no null here, so an absent answer and an empty answer look the same.
        return content ?: ""
    }
}

/*
 * Error callback for one answer request: it passes the code to the activity unless that answer's
 * typewriter is paused while paused retry is enabled.
 */
package com.dorritro.ai.assistant.activity

import com.dorritro.ai.assistant.bean.AiItem

internal class AnswerErrorHandler(
    val answerItem: AiItem,
    val activity: AiBaseActivity,
    private val position: Int,
) : (Int) -> Unit {
    override fun invoke(code: Int) {
        if (answerItem.isTypewriterPaused && answerItem.isPausedRetryEnabled) {
            return
        }
        activity.answerError(code, answerItem, position)
    }
}

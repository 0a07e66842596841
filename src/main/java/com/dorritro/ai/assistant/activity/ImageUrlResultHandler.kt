/*
 * Receives a code and an image URL for an item and stores the URL. If the URL is empty it reports
 * the code as an error, otherwise it requests the answer.
 */
package com.dorritro.ai.assistant.activity

import com.dorritro.ai.assistant.bean.AiItem

internal class ImageUrlResultHandler(
    private val item: AiItem,
    private val activity: AiBaseActivity,
    private val position: Int,
) : (Pair<Int, String>) -> Unit {
    override fun invoke(result: Pair<Int, String>) {
        item.imageUrl = result.second
        if (result.second.isEmpty()) {
            activity.answerError(
                result.first,
                item,
                position,
            )
        } else {
            activity.requestAnswerNormal(item, position)
        }
    }
}

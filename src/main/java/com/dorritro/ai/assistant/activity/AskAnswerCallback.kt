/*
 * Takes a (code, url) pair and stores the url on the answer item; an empty url sends the code to
 * the activity's error path, and any other url requests the normal answer.
 */
package com.dorritro.ai.assistant.activity

import com.dorritro.ai.assistant.bean.AiItem

/**
 * 请求图片成功，更新列表
 * */
class AskAnswerCallback(
    private val answerNormalItem: AiItem,
    private val activity: AiBaseActivity
) : ((Pair<Int, String>) -> Unit) {
    override fun invoke(it: Pair<Int, String>) {
        answerNormalItem.imageUrl = it.second
        if (it.second.isEmpty()) {
            activity.answerError(it.first, answerNormalItem)
        } else {
            activity.requestAnswerNormal(answerNormalItem)
        }
    }
}

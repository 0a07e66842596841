/*
 * Same flow as the answer callback, but with a list position: the url is stored first, then an
 * empty url reports the code for that position, otherwise the normal answer is requested there.
 */
package com.dorritro.ai.assistant.activity

import com.dorritro.ai.assistant.bean.AiItem

/**
 * 请求图片成功，更新列表
 * */
class ItemPositionCallback(
    private val item: AiItem,
    private val activity: AiBaseActivity,
    private val position: Int
) : ((Pair<Int, String>) -> Unit) {
    override fun invoke(it: Pair<Int, String>) {
        item.imageUrl = it.second
        if (it.second.isEmpty()) {
            activity.answerError(it.first, item, position)
        } else {
            activity.requestAnswerNormal(item, position)
        }
    }
}

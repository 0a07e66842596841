/*
 * When an XML fetch fails, logs the item and passes the error code to the activity with position
 * -1.
 */
package com.dorritro.ai.assistant.activity

import android.util.Log
import com.dorritro.ai.assistant.bean.AiItem

/**
 * 获取 XML 失败，交给 answerError 处理
 */
class XmlPathErrorCallback(
    private val answerItem: AiItem,
    private val activity: AiBaseActivity
) : ((Int) -> Unit) {
    override fun invoke(code: Int) {
        Log.w("bcf", "holder getXMLAnswer error: path is $answerItem")
        activity.answerError(code, answerItem, -1)
    }
}

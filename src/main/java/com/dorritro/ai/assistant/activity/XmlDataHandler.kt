/*
 * Success callback for an XML download. It turns the answer item into an XML answer holding the
 * path and a name taken from it, refreshes its row, and chooses when history is saved. Only the
 * last row animates and defers saving. Other rows save the preceding ask and the answer at once,
 * and isSave keeps that from happening twice.
 */
package com.dorritro.ai.assistant.activity

import android.util.Log

import com.dorritro.ai.assistant.bean.AiItem
import com.dorritro.ai.assistant.constant.ItemType
import kotlin.math.max

internal class XmlDataHandler(
    private val answerItem: AiItem,
    private val position: Int,
    private val activity: AiBaseActivity,
) : (String) -> Unit {
    override fun invoke(downLoadXMLPath: String) {
        Log.w("bcf", "requestXMLData success: path is $downLoadXMLPath")
        answerItem.itemType = ItemType.ANSWER_XML
        answerItem.xmlPath = downLoadXMLPath
        // The name is the last path segment with .xml cut off, so /a/b/fault.xml gives fault.
        answerItem.xmlName = downLoadXMLPath.substringAfterLast("/").substringBefore(".xml")
        // A position of -1 is looked up from the item; any other value is used as given.
        val pos = if (position == -1) {
            activity.aiItemList.indexOf(answerItem, position)
        } else {
            position
        }
        // 仅末尾项播放动画并滚到底部，保存推迟到完成后
        if (pos == activity.aiItemList.lastIndex) {
            answerItem.xmlAnimator = true
            activity.scrollerEnd()
        } else {
            answerItem.xmlAnimator = false
        }
        activity.adapter.notifyItemChanged(pos)

        if (pos == activity.aiItemList.lastIndex) {
            answerItem.deferHistorySaveUntilComplete = true
            answerItem.isSave = false
        } else {
            answerItem.deferHistorySaveUntilComplete = false
            if (!answerItem.isSave) {
                val preIndex = max(pos - 1, 0)
                val prePos = activity.aiItemList[preIndex]
                val hasSave = prePos.itemType == ItemType.ASK
                if (hasSave) {
                    activity.viewModel.saveHistory(prePos)
                }
                activity.viewModel.saveHistory(answerItem)
                answerItem.isSave = true
            }
        }
    }
}

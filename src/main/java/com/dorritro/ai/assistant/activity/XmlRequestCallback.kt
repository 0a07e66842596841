/*
 * On XML data success, turns the item into an XML answer with its path and name and refreshes its
 * row. It animates and scrolls only for the last row, then saves history once.
 */
package com.dorritro.ai.assistant.activity

import android.util.Log
import com.dorritro.ai.assistant.bean.AiItem
import com.dorritro.ai.assistant.constant.ItemType
import kotlin.math.max

/**
 * 请求 XML 数据成功，保存记录，更新列表
 */
class XmlRequestCallback(
    private val answerItem: AiItem,
    private val position: Int,
    private val activity: AiBaseActivity
) : (String) -> Unit {
    override fun invoke(downLoadXMLPath: String) {
        Log.w("bcf", "requestXMLData success: path is $downLoadXMLPath")
        //成功
        answerItem.also {
            it.itemType = ItemType.ANSWER_XML
            it.xmlPath = downLoadXMLPath
            it.xmlName = downLoadXMLPath.substringAfterLast("/").substringBefore(".xml")
        }
        // A position of -1 is found by searching the list for the item; any other value is used as
        // given.
        val scrollPosition = when (position) {
            -1 -> {//position unknown, look it up in the list.
                activity.aiItemList.indexOf(answerItem, position)
            }
            else -> {
                position
            }
        }
        if (scrollPosition == activity.aiItemList.lastIndex) {
            //only latest xml need animate.
            answerItem.xmlAnimator = true
            activity.scrollerEnd()
        } else {
            answerItem.xmlAnimator = false
        }
        activity.adapter.notifyItemChanged(
            scrollPosition
        )
        // isSave limits the history save to once per item; the row refresh above still runs every
        // time.
        answerItem.apply {
            if (isSave) return
        }
        // 获取该条目的上一个问题条目，并保存记录
        val oldItem =
            activity.aiItemList[max(scrollPosition - 1, 0)]
        // Only an ASK row directly above is saved; at index 0, max reads the answer itself, which
        // is not ASK.
        if (oldItem.itemType == ItemType.ASK) {
            activity.viewModel.saveHistory(oldItem)
        }
        activity.viewModel.saveHistory(answerItem)
        answerItem.isSave = true
    }
}

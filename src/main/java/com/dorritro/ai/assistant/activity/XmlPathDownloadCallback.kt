/*
 * When an XML download finishes, records the file path and the name derived from it on the item,
 * then refreshes that item's row.
 */
package com.dorritro.ai.assistant.activity

import android.util.Log
import com.dorritro.ai.assistant.bean.AiItem

/**
 * 下载 XML 文件成功，记录路径与名称，更新列表
 */
class XmlPathDownloadCallback(
    private val answerItem: AiItem,
    private val activity: AiBaseActivity
) : ((String) -> Unit) {
    override fun invoke(downLoadXMLPath: String) {
        Log.w("bcf", "holder getXMLAnswer success: path is $downLoadXMLPath$answerItem")
        //成功
        answerItem.xmlPath = downLoadXMLPath
        // The name is the last path segment cut before ".xml", so "/a/b/q1.xml" gives "q1".
        answerItem.xmlName = downLoadXMLPath.substringAfterLast("/").substringBefore(".xml")
        val position = activity.aiItemList.indexOf(answerItem)
        activity.adapter.notifyItemChanged(position)
    }
}

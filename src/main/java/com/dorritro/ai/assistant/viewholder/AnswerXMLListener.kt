/*
 * Callbacks a host implements to react to an XML answer view: height changes, animation start and
 * end, image preview, link taps, translation, download of the item, and anchor jumps.
 */
package com.dorritro.ai.assistant.viewholder

import com.dorritro.ai.assistant.bean.AiItem

interface AnswerXMLListener {
    fun onWebViewHeightChange(heightDiff: Int)

    /** 动画结束 */
    fun onXMLAnimationEnd(scrollEnd:Boolean)

    fun onXMLAnimationStart()

    fun onImagePreview(urlList: List<String>, currentIndex: String)

    fun onXmlLinkClick(xmlUrl: String)

    fun onXMLTranslate(code: Int)

    fun onDownLoadXML(aiItem: AiItem)

    fun jumpAnchorUpdate(heightDiff: Int, position: Int)
}

/*
 * Holds one key's original and translated HTML and heights; "" and 0f mean unset.
 */
package com.dorritro.ai.assistant.util.xml

data class HtmlCacheData(
    var originalHtml: String = "",
    var translatedHtml: String = "",
    var originalHeight: Float = 0f,  // 翻译前高度
    var translatedHeight: Float = 0f, // 翻译后高度
    var xmlKey: String = ""
)

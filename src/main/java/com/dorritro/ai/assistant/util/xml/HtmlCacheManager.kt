/*
 * Keeps an in-memory map from xmlKey to HtmlCacheData holding HTML and heights from before and
 * after translation. Save methods create the entry on first use and later update one field, so the
 * four values may arrive in any order. Every key-taking method ignores blank keys, and getters
 * return null or 0f when nothing is stored.
 */
package com.dorritro.ai.assistant.util.xml

import android.util.Log

object HtmlCacheManager {

    /**
     * Entries stay until removeHtml or clearAllHtml removes them.
     */
    private val htmlCache = mutableMapOf<String, HtmlCacheData>()

    /** 保存翻译前HTML */
    fun saveOriginalHtml(xmlKey: String, originalHtml: String) {
        // Blank HTML is ignored, so saving "" cannot clear a stored value.
        if (xmlKey.isBlank() || originalHtml.isBlank()) return
        if (htmlCache.containsKey(xmlKey)) {
            val data = htmlCache[xmlKey]
            // Entries are always created with their map key as xmlKey, so for an existing key only
            // originalHtml changes and the other fields are kept.
            if (data?.xmlKey == xmlKey && data != null) {
                data.originalHtml = originalHtml
            }
        } else {
            htmlCache[xmlKey] = HtmlCacheData(xmlKey = xmlKey, originalHtml = originalHtml)
        }
        Log.d("HtmlCache", "保存翻译前HTML：key=$xmlKey，内容=$originalHtml 长度=${originalHtml.length}")
    }

    /** 获取翻译前HTML */
    fun getOriginalHtml(xmlKey: String): String? {
        Log.d("HtmlCache", "获取翻译前HTML：key=$xmlKey，内容=${htmlCache[xmlKey]?.originalHtml}")
        return if (xmlKey.isBlank()) null else htmlCache[xmlKey]?.originalHtml
    }

    /** 保存翻译前高度 */
    fun saveOriginalHeight(xmlKey: String, height: Float) {
        // Zero or negative heights are ignored, because the getters use 0f to mean no height.
        if (xmlKey.isBlank() || height <= 0f) return
        // For example, saveOriginalHeight("a", 320f) on an empty cache creates an entry with
        // originalHtml "" and originalHeight 320f.
        val data = htmlCache.getOrPut(xmlKey) { HtmlCacheData(xmlKey = xmlKey) }
        data.originalHeight = height
        Log.d("HtmlCache", "保存翻译前高度：key=$xmlKey，高度=$height px")
    }

    /** 获取翻译前高度 */
    fun getOriginalHeight(xmlKey: String): Float {
        // A blank key and a missing entry both give 0f, so callers cannot tell them apart.
        return if (xmlKey.isBlank()) 0f else htmlCache[xmlKey]?.originalHeight ?: 0f
    }

    /** 保存翻译后HTML */
    fun saveTranslatedHtml(xmlKey: String, translatedHtml: String) {
        if (xmlKey.isBlank() || translatedHtml.isBlank()) return
        if (htmlCache.containsKey(xmlKey)) {
            val data = htmlCache[xmlKey]
            if (data?.xmlKey == xmlKey && data != null) {
                data.translatedHtml = translatedHtml
            }
        } else {
            htmlCache[xmlKey] = HtmlCacheData(xmlKey = xmlKey, translatedHtml = translatedHtml)
        }
        Log.d("HtmlCache", "保存翻译后HTML：key=$xmlKey，内容=$translatedHtml，长度=${translatedHtml.length}")
    }

    /** 获取翻译后HTML */
    fun getTranslatedHtml(xmlKey: String): String? {
        Log.d("HtmlCache", "获取翻译后HTML：key=$xmlKey，内容=${htmlCache[xmlKey]?.translatedHtml}")
        return if (xmlKey.isBlank()) null else htmlCache[xmlKey]?.translatedHtml
    }

    /** 保存翻译后高度 */
    fun saveTranslatedHeight(xmlKey: String, height: Float) {
        if (xmlKey.isBlank() || height <= 0f) return
        val data = htmlCache.getOrPut(xmlKey) { HtmlCacheData(xmlKey = xmlKey) }
        data.translatedHeight = height
        Log.d("HtmlCache", "保存翻译后高度：key=$xmlKey，高度=$height px")
    }

    /** 获取翻译后高度 */
    fun getTranslatedHeight(xmlKey: String): Float {
        return if (xmlKey.isBlank()) 0f else htmlCache[xmlKey]?.translatedHeight ?: 0f
    }

    /** 删除指定xmlKey的所有缓存 */
    fun removeHtml(xmlKey: String) {
        if (xmlKey.isBlank()) return
        // Drops both HTML versions and both heights at once.
        htmlCache.remove(xmlKey)
        Log.d("HtmlCache", "删除所有缓存：key=$xmlKey")
    }

    /** 清理全部缓存 */
    fun clearAllHtml() {
        htmlCache.clear()
        Log.d("HtmlCache", "清理全部缓存")
    }

    /** 检查是否有指定key的缓存 */
    fun hasCache(xmlKey: String): Boolean {
        // This is true even if the entry holds only a height.
        return if (xmlKey.isBlank()) false else htmlCache.containsKey(xmlKey)
    }

    /** 检查是否已翻译 */
    fun hasTranslatedCache(xmlKey: String): Boolean {
        if (xmlKey.isBlank()) return false
        val data = htmlCache[xmlKey]
        // Entries created by a height or by the original HTML have translatedHtml "", so this
        // stays false until non-blank translated HTML is saved.
        return data != null && data.translatedHtml.isNotBlank()
    }
}

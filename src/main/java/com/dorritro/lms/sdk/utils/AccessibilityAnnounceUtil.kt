package com.dorritro.lms.sdk.utils

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager

/**
 * Android TalkBack 播报工具
 *
 * 通过 [View.announceForAccessibility] 播报文字，让 TalkBack 用户感知提示。
 */
object AccessibilityAnnounceUtil {

    /**
     * 在指定 View 上播报无障碍文本（供 TalkBack 读出）。
     *
     * @param view 用于触发播报的 View
     * @param text 要播报的文本，为 null 或空时不播报
     */
    @JvmStatic
    fun announce(view: View, text: CharSequence?) {
        // Null or empty text returns before the system service is looked up.
        if (text.isNullOrEmpty()) return
        if (!isAccessibilityEnabled(view.context)) return
        @Suppress("DEPRECATION")
        view.announceForAccessibility(text)
    }

    /** 是否开启了无障碍（如 TalkBack），仅在开启时才播报。 */
    @JvmStatic
    fun isAccessibilityEnabled(context: Context): Boolean {
        // A missing accessibility service counts as disabled, so announce does nothing.
        val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager ?: return false
        return am.isEnabled
    }
}

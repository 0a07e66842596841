/*
 * Decides whether each D-pad press in an Activity should move focus or scroll, and shows or hides
 * the soft keyboard as focus enters or leaves an EditText. The two tryConsume methods are meant to
 * be called from dispatchKeyEvent. Each returns true only when it handled the key, so the caller
 * can stop the event, and false to let normal handling run. The keyboard listener is stored per
 * Activity in a weak map, so unregister removes the same instance that register attached.
 */
package com.dorritro.lms.sdk.utils

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewParent
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import java.util.WeakHashMap

/**
 * 方向键焦点功能支持<br>
 * 虚拟软键盘特殊处理<br>
 *
 * 前置条件 ：
 * - 页面的 dispatchKeyEvent 需要调用 tryConsumeDpadForEditText / tryConsumeDpadForScrollView <br>
 * - onCreate() 中 registerImeListener
 * - onDestroy() 中 unregisterImeListener
 */
object LmsDpadFocusHelper {
    @JvmStatic
    fun registerImeListener(activity: Activity) {
        // Runs on every focus change in the window. Entering an EditText shows the keyboard,
        // posted so the view is laid out first. Leaving an EditText for any non-EditText hides it.
        // Moving between two EditTexts leaves the keyboard as it is.
        val listener = ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, newFocus ->
            val imm = (newFocus ?: oldFocus)?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return@OnGlobalFocusChangeListener

            // 判断新焦点是否是 EditText
            val isNewFocusEditText = newFocus is EditText

            if (newFocus is EditText) {
                // ➤ 显示键盘（延迟等待布局 ready）
                newFocus.post { imm.showSoftInput(newFocus, InputMethodManager.SHOW_IMPLICIT) }
            } else if (oldFocus is EditText && !isNewFocusEditText) {
                // ➤ 隐藏键盘（当从 EditText 移走到 控制按钮） 键盘只有文本框特殊处理 按钮等键盘不要处理 因为避免阻塞按钮使用
                imm.hideSoftInputFromWindow(oldFocus.windowToken, 0)
            }
        }

        // Stored so unregisterImeListener can remove this exact instance. The map holds its
        // Activity keys weakly.
        imeListeners[activity] = listener
        activity.window?.decorView?.viewTreeObserver?.addOnGlobalFocusChangeListener(listener)
    }

    @JvmStatic
    fun unregisterImeListener(activity: Activity) {
        // With no stored listener for this Activity, it returns without touching the view tree.
        val listener = imeListeners.remove(activity) ?: return
        activity.window?.decorView?.viewTreeObserver?.removeOnGlobalFocusChangeListener(listener)
    }

    @JvmStatic
    fun tryConsumeDpadForScrollView(activity: Activity, event: KeyEvent): Boolean {
        // 防止 DOWN / UP 都进来
        if (event.action != KeyEvent.ACTION_DOWN) return false
        // Auto-repeat events from a held key return false, so only the first press is handled here
        // and repeats fall through to default handling.
        if (event.repeatCount != 0) return false

        val focused = activity.currentFocus ?: return false

        // Acts only when the focused view is a ScrollView or NestedScrollView, or sits inside one.
        // Otherwise the key is not consumed.
        val sv = findScrollViewAncestor(focused) ?: return false

        val direction = when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> View.FOCUS_UP
            KeyEvent.KEYCODE_DPAD_DOWN -> View.FOCUS_DOWN
            else -> return false
        }

        return when (direction) {

            // Example: pressing DOWN at the bottom makes canScrollVertically(1) false. Focus then
            // jumps to the next view below, if one exists that is not the scroll view itself. If
            // there is none, false lets the system handle the key.
            View.FOCUS_DOWN -> {
                // 如果已经滚到最底
                if (!sv.canScrollVertically(1)) {
                    // 🚩 让焦点跳走（比如工具栏）
                    val next = sv.focusSearch(View.FOCUS_DOWN)
                    if (next != null && next != sv) {
                        next.requestFocus()
                        true
                    } else {
                        false
                    }
                } else {
                    arrowScroll(sv, View.FOCUS_DOWN)
                    true
                }
            }

            View.FOCUS_UP -> {
                // 如果已经在顶部
                if (sv.scrollY == 0) {
                    val next = sv.focusSearch(View.FOCUS_UP)
                    if (next != null && next != sv) {
                        next.requestFocus()
                        true
                    } else {
                        false
                    }
                } else {
                    arrowScroll(sv, View.FOCUS_UP)
                    true
                }
            }

            else -> false
        }
    }

    /**
     * Walks up from the view to the nearest enclosing scroll container, so with nested scroll
     * views the innermost one is used.
     */
    private fun findScrollViewAncestor(view: View): View? {
        if (view is NestedScrollView || view is ScrollView) return view  // 自己就是
        // 递归父节点
        var p: ViewParent? = view.parent
        while (p != null) {
            if (p is NestedScrollView || p is ScrollView) return p as View
            p = p.parent
        }
        return null
    }

    /**
     * Both scroll classes have arrowScroll but share no type that declares it, so each class is
     * checked and cast separately.
     */
    private fun arrowScroll(sv: View, direction: Int) {
        if (sv is NestedScrollView) {
            sv.arrowScroll(direction)
        } else if (sv is ScrollView) {
            sv.arrowScroll(direction)
        }
    }

    // ===== 保存监听，每个 Activity 一个 =====
    private val imeListeners = WeakHashMap<Activity, ViewTreeObserver.OnGlobalFocusChangeListener>()

    @JvmStatic
    fun tryConsumeDpadForEditText(activity: Activity, event: KeyEvent): Boolean {
        // ===============================
        // 0. 只处理 DOWN
        // ===============================
        if (event.action != KeyEvent.ACTION_DOWN) return false
        // Held keys are ignored here too, so auto-repeat falls through to the EditText's own
        // handling.
        if (event.repeatCount != 0) return false

        // ===============================
        // 1. 当前焦点必须是 EditText
        // ===============================
        val focused = activity.currentFocus as? EditText ?: return false

        // ===============================
        // 2. 方向键 → FocusFinder 方向
        // ===============================
        val direction = when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> View.FOCUS_UP
            KeyEvent.KEYCODE_DPAD_DOWN -> View.FOCUS_DOWN
            KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT
            KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
            else -> return false
        }

        // ==========================================================
        // 3. ✅ 空输入框 → 永远走系统焦点移动
        // （优先级最高）
        // ==========================================================
        if (TextUtils.isEmpty(focused.text)) {
            return moveFocus(focused, direction)
        }

        // ==========================================================
        // 4. 非空输入框 + 上 / 下
        // ==========================================================
        if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP
            || event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN
        ) {

            // 下一个焦点不是 EditText（按钮等）→ 隐藏键盘
            val nextEdit = focused.focusSearch(direction)
            // If the next target is not an EditText, the keyboard is hidden before focus leaves. A
            // null search result also counts as not an EditText.
            if (nextEdit !is EditText) hideKeyboard(activity, focused)

            return moveFocus(focused, direction)
        }

        // ==========================================================
        // 5. 非空输入框 + 左 / 右
        //    - selection 折叠在边界 → 移焦点
        // ==========================================================
        if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Example with text "abc": a caret at 0 with no selection moves focus left. A caret at
            // 2, or a selection from 0 to 2, returns false so the EditText moves the caret itself.
            return if (isCollapsedAtStart(focused)) {
                moveFocus(focused, View.FOCUS_LEFT)
            } else {
                false
            }
        }

        if (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // With text "abc", only a collapsed caret at 3, the text length, moves focus right.
            return if (isCollapsedAtEnd(focused)) {
                moveFocus(focused, View.FOCUS_RIGHT)
            } else {
                false
            }
        }

        return false
    }


    /**
     * 移动焦点
     */
    private fun moveFocus(from: View, direction: Int): Boolean {
        // Returns true only when focus moved right away. The posted retry below always reports
        // false, even if it later succeeds.
        val next = from.focusSearch(direction)

        // 1️⃣ 系统没找到下一个焦点（窗口边界）
        if (next == null) {

            // When the plain search finds nothing, the search is repeated from the root view. The
            // result is used only if it is another focusable view.
            val force = from.rootView.focusSearch(direction)
            if (force != null &&
                force != from &&
                force.isFocusable
            ) {
                return force.requestFocus()
            }

            return false
        }

        // 2️⃣ 找到但不能获取焦点 → 忽略
        if (next == from) {
            return false
        }

        if (!next.isFocusable) {
            return false
        }

        // 3️⃣ 正常能移动焦点
        if (next.requestFocus()) {
            return true
        }

        // 4️⃣ 兜底一：Touch 模式下兼容
        next.requestFocusFromTouch()
        if (next.hasFocus()) {
            return true
        }

        // 5️⃣ 兜底二：等布局稳定后再请求焦点
        next.post {
            if (!next.hasFocus()) {
                next.requestFocus()
            }
        }

        return false
    }


    private fun hideKeyboard(activity: Activity, view: View) {
        try {
            // Any failure here is swallowed, so hiding the keyboard never stops the focus move
            // that follows.
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (e: Exception) {

        }
    }

    /**
     * 光标是否折叠在开头
     */
    private fun isCollapsedAtStart(editText: EditText): Boolean {
        // True for an empty field. Otherwise true only when there is no selection range and the
        // caret sits at index 0.
        val len = editText.length()
        if (len == 0) return true
        val sel = editText.selectionStart
        val selEnd = editText.selectionEnd
        return sel == selEnd && sel == 0
    }

    /**
     * 是否移动到了末尾
     */
    private fun isCollapsedAtEnd(editText: EditText): Boolean {
        // True for an empty field. Otherwise true only when there is no selection range and the
        // caret equals the text length.
        val len = editText.length()
        if (len == 0) return true
        val sel = editText.selectionStart
        val selEnd = editText.selectionEnd
        return sel == selEnd && sel == len
    }
}

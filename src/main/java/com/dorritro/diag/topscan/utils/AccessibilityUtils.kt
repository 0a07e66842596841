/*
 * Sets screen-reader text and behaviour on Android views. Most helpers build a description, often
 * from a formatted string resource, write it to contentDescription and mark the view important for
 * accessibility. The announcement and event helpers first consult isAccessibilityEnabled, which
 * caches the system flag for 800 ms, and the String announcement path also drops a repeat of the
 * same text within 700 ms; that cache and the last announcement live in volatile fields shared by
 * every caller. The delegate helpers install an accessibility delegate that rewrites node info
 * each time it is built, and suppressPagerCollectionAccessibility walks a view tree to attach one
 * to pagers. The Livedata builders turn numbers, signs, ranges and temperature units into spoken
 * phrases, choosing Chinese or English from the default locale on each call.
 */
package com.dorritro.diag.topscan.utils

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Switch
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.dorritro.diag.topscan.R
import java.util.Locale

/**
 * 无障碍功能工具类
 *
 * 提供常用的无障碍辅助功能，包括内容描述设置、状态播报、事件发送等功能
 */
object AccessibilityUtils {

    /**
     * [isAccessibilityEnabled] 对 [AccessibilityManager] 的启用状态做短时缓存。
     * [ANNOUNCE_DEBOUNCE_MS] / [lastAnnounceContent] / [lastAnnounceAtMs]：相同内容在短时间内重复调用时只播报一次。
     */
    private const val ACCESSIBILITY_ENABLED_CACHE_TTL_MS = 800L
    private const val ANNOUNCE_DEBOUNCE_MS = 700L

    /**
     * Last result read from AccessibilityManager. It starts false and only means something once
     * the timestamp below has been set by a refresh.
     */
    @Volatile
    private var accessibilityEnabledCache: Boolean = false

    /**
     * elapsedRealtime, in milliseconds, of the last refresh. Because it starts at 0, the first
     * call refreshes unless fewer than 800 ms have passed since boot; in that case the initial
     * false is returned.
     */
    @Volatile
    private var accessibilityEnabledCacheAtElapsed: Long = 0L

    /**
     * Text of the last announcement actually spoken through the String overload. Skipped repeats
     * and null content never change it.
     */
    @Volatile
    private var lastAnnounceContent: String? = null

    /**
     * elapsedRealtime of that last spoken announcement. The debounce window is measured from here,
     * so a run of suppressed repeats does not extend it.
     */
    @Volatile
    private var lastAnnounceAtMs: Long = 0L

    /**
     * 检查无障碍功能是否已启用
     *
     * @param context 上下文
     * @return 是否已启用无障碍功能
     */
    fun isAccessibilityEnabled(context: Context): Boolean {
        // elapsedRealtime is monotonic and ignores wall-clock changes, so the age check below is
        // not disturbed when the user changes the device time.
        val now = SystemClock.elapsedRealtime()
        // The cache is a hit while it is younger than the TTL. Example: stored at 10,000 ms, a
        // call at 10,500 ms returns the cached value, while a call at 10,800 ms (age 800, not
        // below 800) refreshes.
        if (now - accessibilityEnabledCacheAtElapsed < ACCESSIBILITY_ENABLED_CACHE_TTL_MS) {
            return accessibilityEnabledCache
        }
        // Queried through the application context. A null service and a service of another type
        // both yield false.
        val res =
            context.applicationContext.getSystemService(Context.ACCESSIBILITY_SERVICE)
                ?.let { am ->
                    am is AccessibilityManager && am.isEnabled
                }
                ?: false
        // Value and timestamp are two separate volatile writes, not one atomic update, so
        // concurrent callers may each refresh; each one still stores a freshly read value.
        accessibilityEnabledCache = res
        accessibilityEnabledCacheAtElapsed = now
        return res
    }

    /**
     * 检查是否已启用 TalkBack（Google 无障碍服务），用于区分「系统已开无障碍」与「当前读屏是 TalkBack」。
     */
    fun isTalkBackEnabled(context: Context): Boolean {
        // The cached gate runs first, so the service list is only queried while accessibility is
        // on.
        if (!isAccessibilityEnabled(context)) return false
        val am =
            context.applicationContext.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
                ?: return false
        // Only services that offer spoken feedback are listed, and one counts when its id contains
        // "talkback" in any letter case. Any other spoken-feedback reader returns false even
        // though accessibility is enabled.
        return am.getEnabledAccessibilityServiceList(
            AccessibilityServiceInfo.FEEDBACK_SPOKEN
        ).any { service ->
            service.id.contains("talkback", ignoreCase = true)
        }
    }

    /**
     * 设置控件的无障碍描述
     *
     * @param view 要设置描述的控件
     * @param description 描述内容
     */
    fun setAccessibilityDescription(view: View?, description: String?) {
        // A null view does nothing. A null description clears the text, but the view is still
        // forced to IMPORTANT_FOR_ACCESSIBILITY_YES.
        view?.let {
            it.contentDescription = description
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * 发送无障碍公告
     *
     * @param view 触发公告的控件
     * @param content 公告内容
     */
    fun announceForAccessibility(view: View?, content: String?) {
        view?.let {
            // This return exits the whole method, because return inside an inline lambda leaves
            // the enclosing function. While accessibility is off, nothing is spoken and the
            // debounce state is left untouched.
            if (!isAccessibilityEnabled(it.context)) return
            val now = SystemClock.elapsedRealtime()
            // Null content skips the debounce bookkeeping entirely and is passed straight to the
            // view.
            if (content != null) {
                // The same text within 700 ms of the last spoken one is dropped. Example: "Saved"
                // at 5,000 ms is spoken, again at 5,600 ms is skipped, and again at 5,700 ms is
                // spoken. A different text spoken in between resets the comparison.
                if (lastAnnounceContent == content &&
                    now - lastAnnounceAtMs < ANNOUNCE_DEBOUNCE_MS
                ) {
                    return
                }
                // Recorded before speaking, so the next call compares against this announcement.
                lastAnnounceContent = content
                lastAnnounceAtMs = now
            }
            it.announceForAccessibility(content)
        }
    }

    /**
     * 发送无障碍公告（通过资源ID）
     *
     * @param view 触发公告的控件
     * @param stringResId 公告字符串的资源ID
     */
    fun announceForAccessibility(view: View?, stringResId: Int) {
        view?.let {
            if (!isAccessibilityEnabled(it.context)) return
            // The resource-id overload resolves the string and speaks it directly, without the
            // debounce used by the String overload, so identical resource announcements are not
            // merged.
            it.announceForAccessibility(it.context.getString(stringResId))
        }
    }

    /**
     * 与列表等「某块数据变化落定」慢操作对齐的 TalkBack 单次播报。
     *
     * @param anchor 任意已挂载 View，用于读屏关联与上下文。
     * @param listItemCount 结果条数
     */
    fun announceSmartRefreshFinished(anchor: View?, listItemCount: Int) {
        // The elvis return handles null and also smart-casts anchor to non-null for the rest of
        // the method.
        anchor ?: return
        if (!isAccessibilityEnabled(anchor.context)) return
        // Formats the count into the list-finished resource and goes through the String overload.
        // Two refreshes with the same count inside 700 ms are therefore spoken once; the enabled
        // flag is checked again there and served from the cache.
        announceForAccessibility(
            anchor,
            anchor.context.getString(R.string.accessibility_smart_refresh_list_finished, listItemCount),
        )
    }

    /** 无列表、仅「此刷新动作已落定」类场景的 TalkBack */
    fun announceSmartRefreshFinishedGeneric(anchor: View?) {
        anchor ?: return
        if (!isAccessibilityEnabled(anchor.context)) return
        // Uses the resource-id overload, so repeated generic refresh announcements are not
        // debounced.
        announceForAccessibility(
            anchor,
            R.string.accessibility_smart_refresh_finished_generic,
        )
    }

    /**
     * 设置控件的无障碍描述（通过资源ID）
     *
     * @param view 要设置描述的控件
     * @param stringResId 描述字符串的资源ID
     */
    fun setAccessibilityDescription(view: View?, stringResId: Int) {
        view?.let {
            // getString throws Resources.NotFoundException for an id that does not resolve, before
            // any property of the view is changed.
            val description = it.context.getString(stringResId)
            it.contentDescription = description
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * 递归遍历视图树，为 [ViewPager] / [ViewPager2] 自身以及直接挂在 [ViewPager2] 下的 [RecyclerView]
     * 设置屏蔽集合信息的无障碍代理。
     *
     * @param root 遍历起点
     */
    fun suppressPagerCollectionAccessibility(root: View?) {
        if (root == null) return
        // Branch order matters: ViewPager2, ViewPager and RecyclerView are all ViewGroups, so they
        // must match before the generic ViewGroup branch. A plain leaf view matches nothing and
        // ends the recursion.
        when (root) {
            is ViewPager2 -> {
                applySuppressPagerCollectionDelegate(root)
                // Recursing into the pager's children reaches the internal RecyclerView that
                // ViewPager2 hosts, which the RecyclerView branch then handles.
                for (i in 0 until root.childCount) {
                    suppressPagerCollectionAccessibility(root.getChildAt(i))
                }
            }
            is ViewPager -> {
                applySuppressPagerCollectionDelegate(root)
                // Children are walked as they exist at this moment. Pages attached later are not
                // visited, so the walk only covers views already in the tree.
                for (i in 0 until root.childCount) {
                    suppressPagerCollectionAccessibility(root.getChildAt(i))
                }
            }
            is RecyclerView -> {
                // Only a RecyclerView whose direct parent is a ViewPager2 gets the delegate.
                // Ordinary lists keep their collection info, but their item views are still
                // searched for nested pagers.
                if (root.parent is ViewPager2) {
                    applySuppressPagerCollectionDelegate(root)
                }
                for (i in 0 until root.childCount) {
                    suppressPagerCollectionAccessibility(root.getChildAt(i))
                }
            }
            is ViewGroup -> {
                for (i in 0 until root.childCount) {
                    suppressPagerCollectionAccessibility(root.getChildAt(i))
                }
            }
        }
    }

    /**
     * Replaces whatever accessibility delegate the host had with one that builds the default node
     * info and then removes its collection info. A screen reader therefore gets no row or column
     * counts for this pager or list.
     */
    private fun applySuppressPagerCollectionDelegate(host: View) {
        ViewCompat.setAccessibilityDelegate(host, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                // super must run first because it fills in the standard node data; clearing
                // collection info afterwards is what keeps it cleared.
                super.onInitializeAccessibilityNodeInfo(host, info)
                // 不向读屏暴露集合信息
                info.setCollectionInfo(null)
            }
        })
    }

    /**
     * 设置按钮的无障碍描述
     *
     * @param button 按钮控件
     * @param description 描述内容
     */
    fun setButtonAccessibility(button: Button?, description: String?) {
        // Same contentDescription and importance pair as setAccessibilityDescription, limited to
        // Button at compile time; the other typed setters below follow the same pattern.
        button?.let {
            it.contentDescription = description
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * 设置图片的无障碍描述
     *
     * @param imageView 图片控件
     * @param description 描述内容
     */
    fun setImageAccessibility(imageView: ImageView?, description: String?) {
        imageView?.let {
            it.contentDescription = description
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * 设置图片的无障碍描述（使用字符串资源ID）
     *
     * @param imageView 图片控件
     * @param stringResId 描述字符串的资源ID
     */
    fun setImageAccessibility(imageView: ImageView?, stringResId: Int) {
        imageView?.let {
            val description = it.context.getString(stringResId)
            it.contentDescription = description
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * 设置文本视图的无障碍描述
     *
     * @param textView 文本视图
     * @param description 描述内容
     */
    fun setTextAccessibility(textView: TextView?, description: String?) {
        textView?.let {
            it.contentDescription = description
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * 设置文本视图的无障碍描述（使用字符串资源ID）
     *
     * @param textView 文本视图
     * @param stringResId 描述字符串的资源ID
     */
    fun setTextAccessibility(textView: TextView?, stringResId: Int) {
        textView?.let {
            val description = it.context.getString(stringResId)
            it.contentDescription = description
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * 设置输入框的无障碍描述
     *
     * @param editText 输入框控件
     * @param hint 提示文本
     * @param label 标签文本
     */
    fun setEditTextAccessibility(editText: EditText?, hint: String?, label: String?) {
        editText?.let {
            // Joins label and hint with ", ". Example: label "Name" and hint "Required" give
            // "Name, Required". Either one alone is used as it is, and both null give an empty
            // string rather than null.
            val description = when {
                label != null && hint != null -> "$label, $hint"
                label != null -> label
                hint != null -> hint
                else -> ""
            }
            it.contentDescription = description
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * 设置复选框的无障碍描述
     *
     * @param checkBox 复选框控件
     * @param description 描述内容
     */
    fun setCheckBoxAccessibility(checkBox: CheckBox?, description: String?) {
        checkBox?.let {
            it.contentDescription = description
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * 设置单选按钮的无障碍描述
     *
     * @param radioButton 单选按钮控件
     * @param description 描述内容
     */
    fun setRadioButtonAccessibility(radioButton: RadioButton?, description: String?) {
        radioButton?.let {
            it.contentDescription = description
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * 设置开关按钮的无障碍描述
     *
     * @param switchView 开关控件
     * @param description 描述内容
     */
    fun setSwitchAccessibility(switchView: Switch?, description: String?) {
        switchView?.let {
            it.contentDescription = description
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * 为「可勾选项/未勾选项」统一设置无障碍朗读文案，读出
     * “已选中/未选中”以及“双击切换”的可操作性。
     *
     * 是否已选中由调用方直接传入。
     *
     * @param view 需要读屏的控件（通常是文字 TextView 或容器 View）
     * @param label 业务标签（如品牌/版本名称等）
     * @param isSelected 当前是否已选中
     */
    fun setSelectionToggleAccessibility(view: View?, label: String?, isSelected: Boolean) {
        view?.let {
            // Picks the selected or not-selected resource text from the flag the caller passes;
            // the view's own checked state is not read.
            val selectedText = it.context.getString(
                if (isSelected) R.string.accessibility_selected else R.string.accessibility_not_selected
            )
            val doubleTapHint = it.context.getString(R.string.accessibility_double_tap_to_toggle)
            // A null label becomes an empty string so the format never prints "null".
            val safeLabel = label ?: ""
            // The three pieces go to the format resource in a fixed order; its placeholders decide
            // how they are arranged in the spoken text.
            val description = it.context.getString(
                R.string.accessibility_selection_item,
                safeLabel,
                selectedText,
                doubleTapHint
            )
            it.contentDescription = description
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * 发送无障碍事件
     *
     * @param view 触发事件的控件
     * @param eventType 事件类型
     * @param content 事件内容
     */
    fun sendAccessibilityEvent(view: View?, eventType: Int, content: String?) {
        view?.let {
            // sendAccessibilityEventUnchecked skips the framework's enabled check, so this cached
            // check is the only gate before dispatch.
            if (!isAccessibilityEnabled(it.context)) return
            val event = AccessibilityEvent.obtain(eventType)
            // The content is added to the event's text list before the view dispatches it.
            event.text.add(content)
            it.sendAccessibilityEventUnchecked(event)
        }
    }

    /**
     * 发送无障碍点击事件
     *
     * @param view 触发事件的控件
     * @param content 事件内容
     */
    fun sendViewClickedEvent(view: View?, content: String?) {
        // These thin wrappers each fix the event type and inherit the null-view and enabled checks
        // of sendAccessibilityEvent.
        sendAccessibilityEvent(view, AccessibilityEvent.TYPE_VIEW_CLICKED, content)
    }

    /**
     * 发送无障碍聚焦事件
     *
     * @param view 触发事件的控件
     * @param content 事件内容
     */
    fun sendViewFocusedEvent(view: View?, content: String?) {
        sendAccessibilityEvent(view, AccessibilityEvent.TYPE_VIEW_FOCUSED, content)
    }

    /**
     * 发送无障碍文本改变事件
     *
     * @param view 触发事件的控件
     * @param content 事件内容
     */
    fun sendViewTextChangedEvent(view: View?, content: String?) {
        sendAccessibilityEvent(view, AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED, content)
    }

    /**
     * 发送无障碍窗口状态改变事件
     *
     * @param view 触发事件的控件
     * @param content 事件内容
     */
    fun sendWindowStateChangedEvent(view: View?, content: String?) {
        sendAccessibilityEvent(view, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, content)
    }

    /**
     * 发送无障碍窗口内容改变事件
     *
     * @param view 触发事件的控件
     * @param content 事件内容
     */
    fun sendWindowContentChangedEvent(view: View?, content: String?) {
        sendAccessibilityEvent(view, AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, content)
    }

    /**
     * 设置ViewGroup中所有子控件的无障碍描述
     *
     * @param viewGroup 包含子控件的容器
     */
    fun setAccessibilityForChildren(viewGroup: ViewGroup?) {
        // Only importance is set here, not a description. Every leaf view below the group, at any
        // depth, becomes IMPORTANT_FOR_ACCESSIBILITY_YES, while the groups themselves are left as
        // they were.
        viewGroup?.let {
            for (i in 0 until it.childCount) {
                val child = it.getChildAt(i)
                if (child is ViewGroup) {
                    setAccessibilityForChildren(child)
                } else {
                    child.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                }
            }
        }
    }

    /**
     * 设置ViewGroup中所有子控件的无障碍描述（带前缀）
     *
     * @param viewGroup 包含子控件的容器
     * @param descriptionPrefix 描述前缀
     */
    fun setAccessibilityForChildrenWithPrefix(viewGroup: ViewGroup?, descriptionPrefix: String) {
        viewGroup?.let {
            for (i in 0 until it.childCount) {
                val child = it.getChildAt(i)
                // Numbering restarts in each nested group, because i is the position inside the
                // immediate parent. With prefix "Item", the third child of any group gets "Item,
                // 3", so leaves in different groups can share a description.
                if (child is ViewGroup) {
                    setAccessibilityForChildrenWithPrefix(child, descriptionPrefix)
                } else {
                    child.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    // 如果没有设置描述，自动生成一个
                    if (child.contentDescription == null) {
                        child.contentDescription = "$descriptionPrefix, ${i + 1}"
                    }
                }
            }
        }
    }

    /**
     * 设置无障碍焦点
     *
     * @param view 要设置焦点的控件
     */
    fun setAccessibilityFocus(view: View?) {
        view?.let {
            // The focusable flags are switched on first because requestFocus does nothing on a
            // view that cannot take focus. The flags stay set after this call.
            it.isFocusable = true
            it.isFocusableInTouchMode = true
            it.requestFocus()
            // Input focus is requested either way, but the focus event is sent only when
            // accessibility is on.
            if (isAccessibilityEnabled(it.context)) {
                it.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
    }

    /**
     * 设置进度条的无障碍描述
     *
     * @param view 进度条控件
     * @param progress 当前进度
     * @param max 最大进度
     * @param description 描述内容
     */
    fun setProgressAccessibility(view: View?, progress: Int, max: Int, description: String?) {
        view?.let {
            // Progress and max are formatted by the resource, and an optional description is
            // appended after ", ". Example: 3 of 10 with "Downloading" gives the formatted
            // progress text followed by ", Downloading".
            val progressText = it.context.getString(R.string.accessibility_progress, progress, max)
            it.contentDescription = if (description != null) "$progressText, $description" else progressText
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * 设置标签页的无障碍描述
     *
     * @param view 标签页控件
     * @param tabName 标签页名称
     * @param position 位置
     * @param total 总数
     */
    fun setTabAccessibility(view: View?, tabName: String?, position: Int, total: Int) {
        view?.let {
            // Arguments go to the tab resource as position, total, name. Position is used as
            // given, with no conversion between 0-based and 1-based counting.
            val description = it.context.getString(R.string.accessibility_tab, position, total, tabName)
            it.contentDescription = description
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * 设置导航项的无障碍描述
     *
     * @param view 导航项控件
     * @param itemName 项目名称
     * @param position 位置
     * @param total 总数
     * @param isSelected 是否被选中
     */
    fun setNavigationItemAccessibility(view: View?, itemName: String?, position: Int, total: Int, isSelected: Boolean) {
        view?.let {
            val selectedText = if (isSelected) it.context.getString(R.string.accessibility_selected)
                              else it.context.getString(R.string.accessibility_not_selected)
            // Four values go into the navigation resource in the order position, total, name,
            // state text. Position and total are passed unchanged, so the caller decides the
            // counting base.
            val description = it.context.getString(R.string.accessibility_navigation_item, position, total, itemName, selectedText)
            it.contentDescription = description
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * 设置对话框的无障碍描述
     *
     * @param view 对话框控件
     * @param title 标题
     * @param message 消息内容
     */
    fun setDialogAccessibility(view: View?, title: String?, message: String?) {
        view?.let {
            val description = when {
                // The literal "Dialog, " prefix is added only when both parts exist. A single part
                // is used bare, and when neither exists the result is just "Dialog".
                title != null && message != null -> "Dialog, $title, $message"
                title != null -> title
                message != null -> message
                else -> "Dialog"
            }
            it.contentDescription = description
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * 设置错误信息的无障碍描述
     *
     * @param view 相关控件
     * @param errorMessage 错误信息
     */
    fun setErrorAccessibility(view: View?, errorMessage: String?) {
        view?.let {
            // The status helpers share one pattern. Each wraps the message in its own resource,
            // then sends TYPE_VIEW_TEXT_CHANGED so a reader can pick up the new description.
            // Unlike the announce helpers, they do not consult isAccessibilityEnabled first.
            val description = it.context.getString(R.string.accessibility_error, errorMessage)
            it.contentDescription = description
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            // Sent after the description is written, so the event follows the new text.
            it.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED)
        }
    }

    /**
     * 设置成功信息的无障碍描述
     *
     * @param view 相关控件
     * @param successMessage 成功信息
     */
    fun setSuccessAccessibility(view: View?, successMessage: String?) {
        view?.let {
            // Same order of steps as setErrorAccessibility, using the success resource.
            val description = it.context.getString(R.string.accessibility_success, successMessage)
            it.contentDescription = description
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            it.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED)
        }
    }

    /**
     * 设置警告信息的无障碍描述
     *
     * @param view 相关控件
     * @param warningMessage 警告信息
     */
    fun setWarningAccessibility(view: View?, warningMessage: String?) {
        view?.let {
            val description = it.context.getString(R.string.accessibility_warning, warningMessage)
            it.contentDescription = description
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            it.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED)
        }
    }

    /**
     * 设置信息的无障碍描述
     *
     * @param view 相关控件
     * @param infoMessage 信息内容
     */
    fun setInfoAccessibility(view: View?, infoMessage: String?) {
        view?.let {
            val description = it.context.getString(R.string.accessibility_information, infoMessage)
            it.contentDescription = description
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            it.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED)
        }
    }

    /**
     * 设置卡片的无障碍描述
     *
     * @param view 卡片控件
     * @param cardTitle 卡片标题
     * @param cardContent 卡片内容
     */
    fun setCardAccessibility(view: View?, cardTitle: String?, cardContent: String?) {
        view?.let {
            val description = when {
                // Both parts go through the card resource. One part alone is used without
                // formatting, and when neither exists the result falls back to the literal "Card".
                cardTitle != null && cardContent != null -> it.context.getString(R.string.accessibility_card, cardTitle, cardContent)
                cardTitle != null -> cardTitle
                cardContent != null -> cardContent
                else -> "Card"
            }
            it.contentDescription = description
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * 设置图标按钮的无障碍描述
     *
     * @param view 图标按钮控件
     * @param iconName 图标名称
     * @param action 动作描述
     */
    fun setIconButtonAccessibility(view: View?, iconName: String?, action: String?) {
        view?.let {
            val description = when {
                // When neither part exists, the result falls back to the icon-only resource
                // instead of a literal.
                iconName != null && action != null -> it.context.getString(R.string.accessibility_icon_button, iconName, action)
                iconName != null -> iconName
                action != null -> action
                else -> it.context.getString(R.string.accessibility_icon_button_only)
            }
            it.contentDescription = description
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * 设置可滚动区域的无障碍描述
     *
     * @param view 可滚动控件
     * @param scrollableDescription 可滚动内容描述
     */
    fun setScrollableAccessibility(view: View?, scrollableDescription: String?) {
        view?.let {
            // A null description selects the generic scrollable resource instead of formatting a
            // missing value.
            val description = if (scrollableDescription != null) {
                it.context.getString(R.string.accessibility_scrollable, scrollableDescription)
            } else {
                it.context.getString(R.string.accessibility_scrollable_content)
            }
            it.contentDescription = description
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * 设置图表的无障碍描述
     *
     * @param view 图表控件
     * @param chartTitle 图表标题
     * @param chartData 图表数据描述
     */
    fun setChartAccessibility(view: View?, chartTitle: String?, chartData: String?) {
        view?.let {
            val description = when {
                // Same both/either/neither choice as the card helper, with the chart-only resource
                // as the final fallback.
                chartTitle != null && chartData != null -> it.context.getString(R.string.accessibility_chart, chartTitle, chartData)
                chartTitle != null -> chartTitle
                chartData != null -> chartData
                else -> it.context.getString(R.string.accessibility_chart_only)
            }
            it.contentDescription = description
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * 设置时间选择器的无障碍描述
     *
     * @param view 时间选择器控件
     * @param selectedTime 已选择的时间
     */
    fun setTimePickerAccessibility(view: View?, selectedTime: String?) {
        view?.let {
            val description = it.context.getString(R.string.accessibility_time_picker, selectedTime)
            it.contentDescription = description
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * 设置日期选择器的无障碍描述
     *
     * @param view 日期选择器控件
     * @param selectedDate 已选择的日期
     */
    fun setDatePickerAccessibility(view: View?, selectedDate: String?) {
        view?.let {
            val description = it.context.getString(R.string.accessibility_date_picker, selectedDate)
            it.contentDescription = description
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * 设置搜索框的无障碍描述
     *
     * @param view 搜索框控件
     * @param hint 提示文本
     */
    fun setSearchBoxAccessibility(view: View?, hint: String?) {
        view?.let {
            val description = it.context.getString(R.string.accessibility_search_with_hint, hint)
            it.contentDescription = description
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * 设置下拉框的无障碍描述
     *
     * @param view 下拉框控件
     * @param selectedItem 已选择的项目
     * @param itemCount 项目总数
     */
    fun setSpinnerAccessibility(view: View?, selectedItem: String?, itemCount: Int) {
        view?.let {
            val description = it.context.getString(R.string.accessibility_dropdown, selectedItem, itemCount)
            it.contentDescription = description
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * 设置评分的无障碍描述
     *
     * @param view 评分控件
     * @param rating 当前评分
     * @param max 最大评分
     */
    fun setRatingAccessibility(view: View?, rating: Float, max: Int) {
        view?.let {
            // The rating is truncated toward zero before formatting, so 4.7 of 5 is described as 4
            // of 5.
            val description = it.context.getString(R.string.accessibility_rating, rating.toInt(), max)
            it.contentDescription = description
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * 设置滑块的无障碍描述
     *
     * @param view 滑块控件
     * @param progress 当前值
     * @param max 最大值
     * @param label 标签
     */
    fun setSeekBarAccessibility(view: View?, progress: Int, max: Int, label: String?) {
        view?.let {
            val description = if (label != null) {
                // With a label, the labelled resource gets label, progress and max; without one,
                // only progress and max are formatted.
                it.context.getString(R.string.accessibility_slider_with_label, label, progress, max)
            } else {
                it.context.getString(R.string.accessibility_slider, progress, max)
            }
            it.contentDescription = description
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * 设置网页视图的无障碍描述
     *
     * @param view 网页视图控件
     * @param pageTitle 页面标题
     */
    fun setWebViewAccessibility(view: View?, pageTitle: String?) {
        view?.let {
            val description = it.context.getString(R.string.accessibility_web_page, pageTitle)
            it.contentDescription = description
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * 设置地图的无障碍描述
     *
     * @param view 地图控件
     * @param location 当前位置
     */
    fun setMapAccessibility(view: View?, location: String?) {
        view?.let {
            val description = it.context.getString(R.string.accessibility_map, location)
            it.contentDescription = description
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * 设置视频播放器的无障碍描述
     *
     * @param view 视频播放器控件
     * @param videoTitle 视频标题
     * @param isPlaying 是否正在播放
     */
    fun setVideoPlayerAccessibility(view: View?, videoTitle: String?, isPlaying: Boolean) {
        view?.let {
            // The status word is a fixed English string whatever the locale, passed as the second
            // argument after the title.
            val status = if (isPlaying) "Playing" else "Paused"
            val description = it.context.getString(R.string.accessibility_video_player, videoTitle, status)
            it.contentDescription = description
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * 设置音频播放器的无障碍描述
     *
     * @param view 音频播放器控件
     * @param audioTitle 音频标题
     * @param isPlaying 是否正在播放
     */
    fun setAudioPlayerAccessibility(view: View?, audioTitle: String?, isPlaying: Boolean) {
        view?.let {
            val status = if (isPlaying) "Playing" else "Paused"
            val description = it.context.getString(R.string.accessibility_audio_player, audioTitle, status)
            it.contentDescription = description
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * 设置通知的无障碍描述
     *
     * @param view 通知相关控件
     * @param title 通知标题
     * @param message 通知内容
     */
    fun setNotificationAccessibility(view: View?, title: String?, message: String?) {
        view?.let {
            val description = when {
                title != null && message != null -> it.context.getString(R.string.accessibility_notification, title, message)
                title != null -> title
                message != null -> message
                else -> "Notification"
            }
            it.contentDescription = description
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * 设置工具栏的无障碍描述
     *
     * @param view 工具栏控件
     * @param toolbarTitle 工具栏标题
     */
    fun setToolbarAccessibility(view: View?, toolbarTitle: String?) {
        view?.let {
            val description = it.context.getString(R.string.accessibility_toolbar, toolbarTitle)
            it.contentDescription = description
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * 设置菜单项的无障碍描述
     *
     * @param view 菜单项控件
     * @param menuItemName 菜单项名称
     * @param isEnabled 是否启用
     */
    fun setMenuItemAccessibility(view: View?, menuItemName: String?, isEnabled: Boolean) {
        view?.let {
            // The Enabled or Disabled word comes from the flag argument; the view's own isEnabled
            // is not consulted.
            val status = if (isEnabled) "Enabled" else "Disabled"
            val description = it.context.getString(R.string.accessibility_menu_item, menuItemName, status)
            it.contentDescription = description
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * 设置分隔线的无障碍属性
     *
     * @param view 分隔线控件
     */
    fun setDividerAccessibility(view: View?) {
        view?.let {
            // Hides only this view from accessibility. Its children keep their own importance,
            // unlike IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS.
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    /**
     * 设置装饰性元素的无障碍属性
     *
     * @param view 装饰性控件
     */
    fun setDecorativeAccessibility(view: View?) {
        view?.let {
            // Same effect as setDividerAccessibility.
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    /**
     * 设置多个控件的无障碍描述
     *
     * @param views 控件列表
     * @param descriptions 描述列表
     */
    fun setMultipleAccessibilityDescriptions(views: List<View>, descriptions: List<String>) {
        // Pairs views and descriptions by index and stops at the shorter list. Example: three
        // views with two descriptions leave the third view untouched, and extra descriptions are
        // ignored.
        views.forEachIndexed { index, view ->
            if (index < descriptions.size) {
                setAccessibilityDescription(view, descriptions[index])
            }
        }
    }

    /**
     * 清除控件的无障碍描述
     *
     * @param view 要清除描述的控件
     */
    fun clearAccessibilityDescription(view: View?) {
        view?.let {
            // Only the text is cleared; importance set by earlier calls stays as it was.
            it.contentDescription = null
        }
    }

    /**
     * 设置控件的无障碍提示
     *
     * @param view 要设置提示的控件
     * @param hint 提示内容
     */
    fun setAccessibilityHint(view: View?, hint: String?) {
        // The live region is set on every call, so later changes to this view's description are
        // announced politely.
        view?.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE)
        view?.let {
            // Appends rather than replaces. Example: a description "Play" with hint "double tap"
            // becomes "Play, double tap", and each further call appends again. Importance is not
            // changed here.
            it.contentDescription = if (it.contentDescription != null) {
                "${it.contentDescription}, $hint"
            } else {
                hint
            }
        }
    }

    /**
     * 设置屏幕阅读器的标题
     *
     * @param view 要设置标题的控件
     * @param title 标题内容
     */
    fun setAccessibilityHeading(view: View?, title: String?) {
        // The heading flag exists from API 28. On older versions only the description and
        // importance are set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view?.isAccessibilityHeading = true
        }
        view?.let {
            it.contentDescription = title
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * 设置控件的无障碍集合信息（用于列表等）
     *
     * @param view 控件
     * @param rowCount 行数
     * @param columnCount 列数
     */
    fun setAccessibilityCollectionInfo(view: View?, rowCount: Int, columnCount: Int) {
        view?.let {
            // Assigning the platform delegate replaces any delegate set earlier on this view,
            // including one from the other delegate helpers here or from
            // suppressPagerCollectionAccessibility. Only the last helper called on a view takes
            // effect.
            it.accessibilityDelegate = object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // Row and column counts are captured when this method is called and reported
                    // as non-hierarchical each time node info is built; call again to update them.
                    info.collectionInfo =
                        AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false)
                }
            }
        }
    }

    /**
     * 设置控件的无障碍集合项信息
     *
     * @param view 控件
     * @param rowIndex 行索引
     * @param columnIndex 列索引
     * @param rowSpan 行跨度
     * @param columnSpan 列跨度
     */
    fun setAccessibilityCollectionItemInfo(view: View?, rowIndex: Int, columnIndex: Int, rowSpan: Int, columnSpan: Int) {
        view?.let {
            it.accessibilityDelegate = object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // The platform obtain takes row index, row span, column index, column span and
                    // heading, an order different from this method's parameters, so they are
                    // reordered here. Heading is always false.
                    info.collectionItemInfo =
                        AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false)
                }
            }
        }
    }

    /**
     * 设置控件的无障碍范围信息（用于进度条等）
     *
     * @param view 控件
     * @param current 当前值
     * @param min 最小值
     * @param max 最大值
     */
    fun setAccessibilityRangeInfo(view: View?, current: Float, min: Float, max: Float) {
        view?.let {
            it.accessibilityDelegate = object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // Reports a float range with the min, max and current captured at call time.
                    // The values do not follow the view, so call again when progress moves.
                    info.rangeInfo =
                        AccessibilityNodeInfo.RangeInfo.obtain(AccessibilityNodeInfo.RangeInfo.RANGE_TYPE_FLOAT, min, max, current)
                }
            }
        }
    }

    /**
     * 设置控件的无障碍状态
     *
     * @param view 控件
     * @param state 状态描述
     */
    fun setAccessibilityState(view: View?, state: String?) {
        view?.let {
            // Appends the state after any existing description, like setAccessibilityHint, but
            // without a live region and with importance set. Example: "Wi-Fi" plus "On" gives
            // "Wi-Fi, On".
            it.contentDescription = if (it.contentDescription != null) {
                "${it.contentDescription}, $state"
            } else {
                state
            }
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * True for any default locale whose language is "zh", whatever its region or script. It is
     * read on every call, so a locale change applies to the next phrase.
     */
    private fun useChineseAccessibilityPhrasingForLivedata(): Boolean {
        return "zh" == Locale.getDefault().language
    }

    /**
     * Celsius is recognised by the ℃ character anywhere in the text, or by °C in any letter case,
     * so "°c" and "temp °C" both match; blank text never matches.
     */
    private fun isCelsiusLivedataUnit(u: String): Boolean {
        if (u.isBlank()) return false
        // Upper-casing uses Locale.ROOT, so the result does not depend on the device locale's case
        // rules.
        val up = u.uppercase(Locale.ROOT)
        return u.contains('\u2103') ||
            u.contains('℃') ||
            up.contains("°C")
    }

    /**
     * Mirror of the Celsius check, matching ℉ or °F in any letter case.
     */
    private fun isFahrenheitLivedataUnit(u: String): Boolean {
        if (u.isBlank()) return false
        val up = u.uppercase(Locale.ROOT)
        return u.contains('\u2109') ||
            u.contains('℉') ||
            up.contains("°F")
    }

    /**
     * 将原始计量单位标签转成适合 TalkBack 的读法（如 ℃ → degrees Celsius）。
     */
    private fun verbalizeLivedataMeasurementUnit(unit: String?, useChinese: Boolean): String {
        // Null or blank units verbalize to nothing, so callers can append the result
        // unconditionally.
        if (unit.isNullOrBlank()) return ""
        val t = unit.trim()
        if (isCelsiusLivedataUnit(t)) {
            // The English forms begin with a space and the Chinese ones do not, because callers
            // append the unit straight after the number. Example: 25 becomes "25 degrees Celsius"
            // or "25摄氏度".
            return if (useChinese) "摄氏度" else " degrees Celsius"
        }
        if (isFahrenheitLivedataUnit(t)) {
            return if (useChinese) "华氏度" else " degrees Fahrenheit"
        }
        // Any other unit is returned trimmed, with no leading space, so "25" and "kPa" join as
        // "25kPa".
        return t
    }

    /**
     * 与 [verbalizeLivedataMeasurementUnit] 规则一致：完整计量单位朗读（无数字拼接时使用）。
     */
    fun verbalizeLivedataUnitLabel(unit: String?): String {
        // For a standalone label, the English temperature forms keep their leading space. Example:
        // "°F" gives " degrees Fahrenheit".
        if (unit.isNullOrBlank()) return ""
        return verbalizeLivedataMeasurementUnit(unit, useChineseAccessibilityPhrasingForLivedata())
    }

    /**
     * 将数值字符串中的领头 U+002D HYPHEN-MINUS（-）、U+2212 MINUS SIGN（−）
     * 或 U+FF0D 全角连字符（－）转成读屏文本。
     * 中文：「负」+ 数值；英文：「minus」+ 数值（如 -15.81 → 负15.81 / minus 15.81）。
     */
    fun verbalizeSignedLivedataNumberString(s: String?, useChinese: Boolean): String {
        if (s.isNullOrBlank()) return ""
        val t = s.trim()
        // Only the first character is checked, after trimming. "+4" and "4-5" come back unchanged
        // apart from trimming.
        val neg = t.startsWith("-") || t.startsWith("\u2212") || t.startsWith("\uFF0D")
        if (neg) {
            // Spaces after the sign are dropped. Example: " - 3 " becomes "minus 3" in English and
            // "负3" in Chinese.
            val rest = t.substring(1).trim()
            return if (useChinese) "负$rest" else "minus $rest"
        }
        return t
    }

    /** 区间「min 与 max」说句读串（已含 min/max 数值朗读与单位尾巴，不含句号） */
    fun buildVerbalLivedataNumericRange(min: String?, max: String?, unit: String?): String {
        // The locale is read once, so the joiner, the unit and both numbers use the same language.
        val zh = useChineseAccessibilityPhrasingForLivedata()
        val ab = if (zh) "至" else " to "
        val u = verbalizeLivedataMeasurementUnit(unit, zh)
        val a = verbalizeSignedLivedataNumberString(min, zh)
        val b = verbalizeSignedLivedataNumberString(max, zh)
        // No separators are added beyond the joiner. Example: min "-10", max "40" and unit "°C"
        // give "minus 10 to 40 degrees Celsius", or "负10至40摄氏度" in Chinese. A null bound
        // contributes an empty string, which leaves text such as " to 40".
        return "$a$ab$b$u"
    }

    /** 区间朗读，规则与 [buildVerbalLivedataNumericRange] 相同 */
    fun buildVerbalLivedataTextRange(min: String?, max: String?, unit: String?): String {
        // Same steps and the same output as buildVerbalLivedataNumericRange for the same
        // arguments.
        val zh = useChineseAccessibilityPhrasingForLivedata()
        val ab = if (zh) "至" else " to "
        val u = verbalizeLivedataMeasurementUnit(unit, zh)
        val a = verbalizeSignedLivedataNumberString(min, zh)
        val b = verbalizeSignedLivedataNumberString(max, zh)
        return "$a$ab$b$u"
    }

    /** 上限语义「不超过」统一朗读 */
    fun buildVerbalLivedataAtMost(max: String?, unit: String?): String {
        val zh = useChineseAccessibilityPhrasingForLivedata()
        val m = verbalizeSignedLivedataNumberString(max, zh)
        val u = verbalizeLivedataMeasurementUnit(unit, zh)
        // Puts the wording in front of the verbalized bound and unit. Example: max "5" and unit
        // "V" give "less than or equal to 5V" or "小于等于5V".
        return if (zh) {
            "小于等于$m$u"
        } else {
            "less than or equal to $m$u"
        }
    }

    /**
     * Lower-bound counterpart of buildVerbalLivedataAtMost. Example: min "-2" with "℃" gives
     * "greater than or equal to minus 2 degrees Celsius".
     */
    fun buildVerbalLivedataAtLeast(min: String?, unit: String?): String {
        val zh = useChineseAccessibilityPhrasingForLivedata()
        val m = verbalizeSignedLivedataNumberString(min, zh)
        val u = verbalizeLivedataMeasurementUnit(unit, zh)
        return if (zh) {
            "大于等于$m$u"
        } else {
            "greater than or equal to $m$u"
        }
    }

    /**
     * Builds a single reading. Example: value "-15.81" with "℃" gives "minus 15.81 degrees
     * Celsius" or "负15.81摄氏度". A blank value leaves only the unit words.
     */
    fun buildVerbalLivedataValueWithUnit(value: String?, unit: String?): String {
        val zh = useChineseAccessibilityPhrasingForLivedata()
        val v = verbalizeSignedLivedataNumberString(value, zh)
        return "$v${verbalizeLivedataMeasurementUnit(unit, zh)}"
    }
}

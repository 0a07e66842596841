/*
 * Extends the app-compat check box so that screen readers hear a custom label and a chosen phrase
 * on each state change, and so that code can observe changes through its own listener list.
 * Settings come from XML attributes in init or from the setters, and updateContentDescription
 * derives the content description from them. setChecked is the hub: on a real change it refreshes
 * the description, announces unless isProgrammaticChange is set, and notifies the listeners.
 * setCheckedWithAnnouncement and performClick raise that flag around the state change and then
 * announce once themselves.
 */
package com.dorritro.diag.topscan.widget

import android.content.Context
import android.util.AttributeSet
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatCheckBox
import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.utils.AccessibilityUtils

/**
 * 支持无障碍功能的增强版 CheckBox
 * 提供更准确的状态播报和交互反馈
 */
class AccessibilityCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.checkboxStyle
) : AppCompatCheckBox(context, attrs, defStyleAttr) {

    /**
     * 选中状态改变监听器接口
     */
    interface OnCheckedChangeListener {
        fun onCheckedChanged(isChecked: Boolean)
    }

    // 无障碍描述
    private var accessibilityDescription: String? = null

    // 选中时的播报文本
    private var checkedAnnouncement: String? = null

    // 未选中时的播报文本
    private var uncheckedAnnouncement: String? = null

    // 是否启用播报
    private var enableAnnouncement = true

    // 防止重复播报标志
    private var isProgrammaticChange = false

    // 外部监听器列表
    private val externalListeners = mutableListOf<OnCheckedChangeListener>()

    /**
     * Attributes are read only when the view is inflated from XML. recycle runs in finally, so the
     * typed array is returned even if a read throws.
     */
    init {
        // 从属性集获取自定义属性
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                it,
                R.styleable.AccessibilityCheckBox
            )
            try {
                accessibilityDescription = typedArray.getString(
                    R.styleable.AccessibilityCheckBox_accessibilityDescription
                )
                checkedAnnouncement = typedArray.getString(
                    R.styleable.AccessibilityCheckBox_checkedAnnouncement
                )
                uncheckedAnnouncement = typedArray.getString(
                    R.styleable.AccessibilityCheckBox_uncheckedAnnouncement
                )
                // Announcements default to on when the attribute is absent.
                enableAnnouncement = typedArray.getBoolean(
                    R.styleable.AccessibilityCheckBox_enableAnnouncement,
                    true
                )
            } finally {
                typedArray.recycle()
            }
        }

        initializeAccessibility()
    }

    /**
     * 初始化无障碍功能
     */
    private fun initializeAccessibility() {
        // 标记为无障碍重要视图
        importantForAccessibility =
            android.view.View.IMPORTANT_FOR_ACCESSIBILITY_YES

        // 有自定义描述时更新内容描述
        if (accessibilityDescription != null) {
            // Without a custom description, nothing is set here; the first real state change later
            // copies the visible text in through updateContentDescription.
            updateContentDescription()
        }
    }

    /**
     * 更新内容描述（结合状态）
     */
    private fun updateContentDescription() {
        // A custom description wins over the visible text. An empty result clears the description
        // rather than setting an empty one.
        val description = accessibilityDescription ?: text?.toString()
        if (description != null && description.isNotEmpty()) {
            setContentDescription(description)
        } else {
            // 如果没有描述，清空contentDescription
            contentDescription = null
        }
    }

    /**
     * 设置无障碍描述
     */
    fun setAccessibilityDescription(description: String?) {
        accessibilityDescription = description
        updateContentDescription()
    }

    /**
     * 设置选中时播报文本
     */
    fun setCheckedAnnouncement(announcement: String?) {
        checkedAnnouncement = announcement
        // The announcement texts are read at announce time and not from the content description,
        // so this refresh only reapplies the description or the text.
        updateContentDescription()
    }

    /**
     * 设置未选中时播报文本
     */
    fun setUncheckedAnnouncement(announcement: String?) {
        uncheckedAnnouncement = announcement
        updateContentDescription()
    }

    /**
     * 添加自定义选中状态监听器
     */
    fun addOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        externalListeners.add(listener)
    }

    /**
     * 移除自定义选中状态监听器
     */
    fun removeOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        externalListeners.remove(listener)
    }

    /**
     * 清空所有自定义监听器
     */
    fun clearOnCheckedChangeListener() {
        externalListeners.clear()
    }

    /**
     * 安全的设置选中状态（避免重复播报）
     */
    fun setCheckedWithAnnouncement(checked: Boolean, announce: Boolean = true) {
        // Does nothing when the state already matches, so a no-op call triggers no announcement
        // and no listener call.
        if (isChecked != checked) {
            // This flag makes setChecked skip its announcement, so the state is announced once
            // below when announce is true. It is cleared right after so that user toggles still announce.
            isProgrammaticChange = true
            isChecked = checked
            isProgrammaticChange = false

            if (announce) {
                announceStateChange()
            }
        }
    }

    /**
     * 播报状态改变
     */
    private fun announceStateChange() {
        // Turning announcements off silences setChecked, performClick and
        // setCheckedWithAnnouncement alike. It does not affect the text that
        // onPopulateAccessibilityEvent adds to click events.
        if (!enableAnnouncement) return

        // When no custom phrase is set, the app's enabled and disabled strings are used instead.
        val announcementText = if (isChecked) {
            checkedAnnouncement ?: context.getString(R.string.accessibility_enabled)
        } else {
            uncheckedAnnouncement ?: context.getString(R.string.accessibility_disabled)
        }

        // 使用统一的无障碍工具类
        AccessibilityUtils.sendAccessibilityEvent(this, AccessibilityEvent.TYPE_VIEW_CLICKED, announcementText)

        // 备用方法：直接播报
        announceForAccessibility(announcementText)
    }

    /**
     * 重写 setChecked 方法，添加播报逻辑
     */
    override fun setChecked(checked: Boolean) {
        // The state is read before super changes it, so that only a real flip triggers the work
        // below.
        val previousChecked = isChecked
        super.setChecked(checked)

        // 只有状态改变时才播报并通知监听器
        if (previousChecked != checked) {
            updateContentDescription()

            // isProgrammaticChange is true only inside setCheckedWithAnnouncement and
            // performClick, and both of those announce on their own.
            if (!isProgrammaticChange) {
                announceStateChange()
            }

            // 通知所有外部监听器
            if (externalListeners != null) {
                // The null test above is needed because CompoundButton's constructor calls
                // setChecked before this class's property initializers run. During construction
                // the list can still be null, and enableAnnouncement is still false.
                externalListeners.forEach { listener ->
                    listener.onCheckedChanged(checked)
                }
            }
        }
    }

    /**
     * 重写 onInitializeAccessibilityNodeInfo 方法，增强无障碍节点信息
     */
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)

        info?.apply {
            // 设置类名
            className = CheckBox::class.java.name
            isClickable = true
            isCheckable = true
            isChecked = this@AccessibilityCheckBox.isChecked

            // 设置完整的内容描述
            if (accessibilityDescription != null) {
                contentDescription = accessibilityDescription
            }
        }
    }

    /**
     * 重写 performClick 方法，添加播报
     */
    override fun performClick(): Boolean {
        // super.performClick toggles the state through setChecked. The flag keeps that call
        // silent, so the new state is announced once, below, after the toggle.
        isProgrammaticChange = true
        val result = super.performClick()
        isProgrammaticChange = false
        announceStateChange()
        return result
    }

    /**
     * 重写 onPopulateAccessibilityEvent 方法，添加自定义播报内容
     */
    override fun onPopulateAccessibilityEvent(event: AccessibilityEvent?) {
        super.onPopulateAccessibilityEvent(event)

        // Click events also carry the state phrase, so services that read the event text hear it.
        if (event?.eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) {
            val announcementText = if (isChecked) {
                checkedAnnouncement ?: context.getString(R.string.accessibility_enabled)
            } else {
                uncheckedAnnouncement ?: context.getString(R.string.accessibility_disabled)
            }
            event.text.add(announcementText)
        }
    }

    /**
     * 设置是否启用播报功能
     */
    fun setEnableAnnouncement(enable: Boolean) {
        enableAnnouncement = enable
    }
}

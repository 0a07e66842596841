/*
 * Shows a loading, empty or error message and swallows touches except in error states. The empty
 * text comes from the emptyText attribute, or from a default string when the attribute is not set.
 * The view starts in the loading state.
 */
package com.dorritro.ai.assistant.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout

import com.dorritro.ai.assistant.R
import com.dorritro.ai.assistant.constant.LoadStatus
import com.dorritro.ai.assistant.databinding.AiViewLoadStatusBinding

/**
 * 加载状态显示控件.
 */
internal class LoadStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val emptyText: CharSequence

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadStatusView, defStyleAttr, 0)
        emptyText = typedArray.getText(R.styleable.LoadStatusView_emptyText) ?: context.getString(R.string.home_no_data_tips)
        typedArray.recycle()
    }

    /**
     * Property initializers and init blocks run in declaration order, and setLoadingStatus reads
     * binding, so the init block below must stay after this line.
     */
    private val binding = AiViewLoadStatusBinding.inflate(LayoutInflater.from(context), this, true)
    private var isEnableClick = false

    init {
        setLoadingStatus(LoadStatus.LOADING)
    }

    /**
     * 非错误状态时消费全部触摸事件.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Outside error states every touch is consumed, so views underneath never receive it. In
        // error states normal handling lets a click listener fire.
        if (isEnableClick) {
            return super.onTouchEvent(event)
        } else {
            return true
        }
    }

    /**
     * 设置当前的加载状态.
     */
    internal fun setLoadingStatus(status: LoadStatus) {
        // Only error states enable clicks and show the refresh icon, and the loading indicator
        // shows only for LOADING.
        isEnableClick = status.isError
        binding.ivRefresh.visibility = if (status.isError) VISIBLE else GONE
        binding.loadingView.visibility = if (status == LoadStatus.LOADING) VISIBLE else GONE
        // The when has a branch for each status, and SUCCESS clears the text.
        binding.tvStatus.text = when (status) {
            LoadStatus.SUCCESS -> ""
            LoadStatus.LOADING -> resources.getString(R.string.ai_chat_loading)
            LoadStatus.ERROR_NOT_NETWORK -> resources.getString(R.string.network_is_abnormal_check_the_network)
            LoadStatus.ERROR_TIMEOUT -> resources.getString(R.string.http_time_out)
            LoadStatus.ERROR_SERVICE -> resources.getString(R.string.ai_chat_fault_info_failure)
            LoadStatus.ERROR_LOAD_DATA -> resources.getString(R.string.http_code1000)
            LoadStatus.EMPTY -> emptyText
        }
    }
}

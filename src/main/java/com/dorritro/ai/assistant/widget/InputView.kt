/*
 * Chat input bar that lets the user type or record a message, then sends it or pauses the current
 * answer from one shared button. Clicks go through onClick, which checks login, asks for
 * microphone permission before voice mode and hands results to the listener properties the host
 * sets. The actionMode and isVoiceInput fields, the enabled state and the text content together
 * decide which of the input panel, waiting tips, send button and image button are shown. Hosts
 * should call showPauseAction and setEnabled as an answer starts and ends, since each reads the
 * state the other leaves.
 */
package com.dorritro.ai.assistant.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.dorritro.ai.assistant.AiProxyHelper
import com.dorritro.ai.assistant.R
import com.dorritro.ai.assistant.databinding.AiViewInputBinding
import com.dorritro.ai.assistant.util.FlavorUtil
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.weiget.TToast

/**
 * @Desc: 输入框.
 */
class InputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), View.OnClickListener {
    /**
     * Passing this as the parent attaches the inflated layout directly to this FrameLayout, so
     * binding views are children of the widget.
     */
    private val binding = AiViewInputBinding.inflate(LayoutInflater.from(context), this)

    // UI 显示模式：输入框切换语音
    private var isVoiceInput = false

    // 按钮显示模式
    private var actionMode = ActionMode.SEND

    private enum class ActionMode {
        /** 发送消息 */
        SEND,
        /** 暂停发送 */
        PAUSE
    }

    init {
        // The input-type toggle shows from the start; voice start hides it, and voice stop or
        // resetVoice shows it again.
        binding.ivInputType.visibility = View.VISIBLE
        // Only the start padding changes; the other sides keep their values from the layout.
        binding.etInput.setPaddingStart(SizeUtils.dp2px(16f))
        binding.tvNoLoginMask.setPaddingStart(SizeUtils.dp2px(16f))
        binding.ivInputType.setOnClickListener(this)
        binding.ivAddImage.setOnClickListener(this)
        binding.ivSend.setOnClickListener(this)
        binding.tvNoLoginMask.setOnClickListener(this)
        // Every text change, including the clear after sending, re-evaluates whether the send
        // button should show.
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                refreshSendButtonVisibility()
            }
        })
        refreshInputHint(true)
        // While recording, the toggle is hidden so the mode cannot be switched mid-recording.
        binding.voiceView.setOnStartListener {
            binding.ivInputType.visibility = View.GONE
            onVoiceStartListener?.invoke()
        }
        binding.voiceView.setOnStopListener {
            binding.ivInputType.visibility = View.VISIBLE
            onVoiceStopListener?.invoke(it)
        }
    }

    /**
     * Uses relative padding so start follows the layout direction, not always the left side.
     */
    private fun View.setPaddingStart(start: Int) {
        setPaddingRelative(start, paddingTop, paddingEnd, paddingBottom)
    }

    override fun onClick(v: View?) {
        if (v == binding.ivInputType) {
            // Switching input mode in either direction requires login; a guest is sent to login
            // and the mode stays unchanged.
            if (!LMS.getInstance().isLogin()) {
                LMS.getInstance().activityLogin()
                return
            }
            if (isVoiceInput) {  //切换回 文本输入
                isVoiceInput = false
                binding.ivInputType.setImageResource(R.drawable.ai_svg_input_voice)
                binding.voiceView.visibility = View.GONE
                binding.etInput.visibility = View.VISIBLE
                // Returning to text mode shows the image button only for the Tc flavor, overriding
                // any earlier isAddImageVisible setting.
                binding.ivAddImage.visibility = if (FlavorUtil.isTc()) View.VISIBLE else View.GONE
                refreshSendButtonVisibility()
            } else {  //切换为 语音输入
                // The mode switches only after RECORD_AUDIO is granted; on denial isVoiceInput
                // stays false and the text UI is untouched.
                XXPermissions.with(context).permission(Permission.RECORD_AUDIO)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: List<String>, all: Boolean) {
                            isVoiceInput = true
                            binding.ivInputType.setImageResource(R.drawable.ai_svg_input_keyboard)
                            binding.voiceView.visibility = View.VISIBLE
                            binding.etInput.visibility = View.GONE
                            binding.ivSend.visibility = View.GONE
                            binding.ivAddImage.visibility = View.GONE
                            KeyboardUtils.hideSoftInput(binding.etInput)
                        }

                        override fun onDenied(permissions: List<String>, never: Boolean) {
                            // When never is true, the case goes to AiProxyHelper; otherwise a
                            // short failure toast is shown.
                            if (never) {
                                AiProxyHelper.onPermissionDenied(context, 1)
                            } else {
                                TToast.shortToast(context, R.string.lms_authorization_failure)
                            }
                        }
                    })
            }
        } else if (v == binding.ivSend) {
            when (actionMode) {
                ActionMode.SEND -> {
                    // Only spaces and newlines are trimmed, so "  hi\n" is sent as "hi" but a tab
                    // at either end is kept.
                    onSendListener?.invoke(binding.etInput.text.toString().trim { it == ' ' || it == '\n' })
                    // Clearing the text fires afterTextChanged, which hides the send button again
                    // in SEND mode.
                    binding.etInput.setText("")
                    KeyboardUtils.hideSoftInput(binding.etInput)
                }
                ActionMode.PAUSE -> {
                    onPauseListener?.invoke()
                }
            }
        } else if (v == binding.ivAddImage) {
            if (LMS.getInstance().isLogin()) {
                onAddImageListener?.invoke(binding.ivAddImage)
            } else {
                LMS.getInstance().activityLogin()
            }
        } else if (v == binding.tvNoLoginMask) {
            LMS.getInstance().activityLogin()
        }
    }

    /**
     * Outcomes: enabled shows the panel and hides the tips; disabled in SEND hides the panel and
     * shows the tips; disabled in PAUSE keeps the panel for the stop button and hides the tips.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // 等待回答时，如果想暂停，依然要显示 input 面板
        binding.clInput.visibility = if (enabled || actionMode == ActionMode.PAUSE) View.VISIBLE else View.GONE
        // 等待回答且非暂停模式时，显示等待回答提示
        binding.tvAskingTips.visibility = if (!enabled && actionMode == ActionMode.SEND) View.VISIBLE else View.GONE
        // The send button is left enabled so a pause click still reaches onClick while the view is
        // disabled.
        binding.etInput.isEnabled = enabled
        binding.ivInputType.isEnabled = enabled
        binding.ivAddImage.isEnabled = enabled
        refreshInputHint(enabled)
        refreshSendButtonVisibility()
    }

    private fun refreshInputHint(enabled: Boolean) {
        binding.etInput.hint = context.getString(if (enabled) R.string.ai_chat_placeholder else R.string.ai_chat_disable_placeholder)
    }

    /**
     * 是否显示添加图片按钮.
     */
    internal var isAddImageVisible: Boolean
        get() = binding.ivAddImage.visibility == View.VISIBLE
        set(visibleOrGone) {
            binding.ivAddImage.visibility = if (visibleOrGone) View.VISIBLE else View.GONE
        }

    /**
     * 是否显示未登录引导.
     */
    internal var isNoLoginVisible: Boolean
        get() = binding.tvNoLoginMask.visibility == View.VISIBLE
        set(visibleOrGone) {
            binding.tvNoLoginMask.visibility = if (visibleOrGone) View.VISIBLE else View.GONE
        }

    /**
     * 显示暂停按钮.
     */
    internal fun showPauseAction(show: Boolean) {
        // With show false, the panel and tips visibility are left as they are; a later setEnabled
        // call recomputes them from the new mode.
        actionMode = if (show) ActionMode.PAUSE else ActionMode.SEND
        if (show) {
            binding.ivSend.setImageResource(R.drawable.ac_answer_stop)
        } else {
            binding.ivSend.setImageResource(R.drawable.ai_svg_send)
        }
        if (show) {
            binding.clInput.visibility = View.VISIBLE
            binding.tvAskingTips.visibility = View.GONE  //否则暂停后提示依然在
        }
        // The hint depends on the enabled state rather than the mode, so it is refreshed with the
        // current isEnabled value.
        refreshInputHint(this.isEnabled)
        refreshSendButtonVisibility()
    }

    private fun refreshSendButtonVisibility() {
        val visible = when (actionMode) {
            // The button shows only if the text holds at least one non-whitespace character: "   "
            // hides it, " a" shows it. In PAUSE it always shows so the answer can be stopped.
            ActionMode.SEND -> binding.etInput.text?.contains(Regex("\\S")) == true
            ActionMode.PAUSE -> true
        }
        binding.ivSend.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Receives the trimmed text from a send click in SEND mode.
     */
    internal var onSendListener: ((String) -> Unit)? = null
    internal var onAddImageListener: ((View) -> Unit)? = null
    internal var onPauseListener: (() -> Unit)? = null

    internal var onVoiceStartListener: (() -> Unit)? = null
    /**
     * Forwards the Boolean that voiceView passes to its stop listener, after the input-type toggle
     * is shown again.
     */
    internal var onVoiceStopListener: ((Boolean) -> Unit)? = null

    // 麦克风抬起时的回调.
    internal fun setOnVoiceUpListener(listener: (isPressed: Boolean) -> Unit) {
        // The listener is registered on voiceView directly, not stored in this class.
        binding.voiceView.setOnTouchUpListener(listener)
    }

    // 声音数据.
    internal fun refreshVoicePCM(pcmData: ShortArray) {
        binding.voiceView.refreshPCM(pcmData)
    }

    // 复位语音输入
    internal fun resetVoice() {
        // Shows the toggle again, as the stop listener does, for the case where recording ends
        // without that listener being called.
        binding.voiceView.reset()
        binding.ivInputType.visibility = View.VISIBLE
    }
}

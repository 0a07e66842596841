/*
 * Shows the confirmation screen after feedback is submitted, styling its background, title, hint
 * text and image through shared theme helpers and announcing a success message to accessibility
 * services. Whenever finish() runs, it first posts a FeedbackEvent on the default EventBus so that
 * subscribers hear of it before the activity closes.
 */
package com.dorritro.lms.sdk.feedback.activity

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.activity.LmsBaseActivity
import com.dorritro.lms.sdk.feedback.bean.FeedbackEvent
import com.dorritro.lms.sdk.utils.AccessibilityAnnounceUtil
import com.dorritro.lms.sdk.utils.ColorUtil
import com.dorritro.lms.sdk.utils.updateAppBg
import com.dorritro.lms.sdk.utils.updateHintTextColor
import com.dorritro.lms.sdk.utils.updateTextColor

import org.greenrobot.eventbus.EventBus

/**
 * 提交反馈成功
 */
class FeedbackSuccessActivity : LmsBaseActivity() {

    private val clSubmitSuccess by lazy { findViewById<ConstraintLayout>(R.id.cl_submit_success) }
    private val tvSuccessContent by lazy { findViewById<TextView>(R.id.tv_success_content) }
    private val tvSuccessTitle by lazy { findViewById<TextView>(R.id.tv_success_title) }
    private val ivSuccessImg by lazy { findViewById<ImageView>(R.id.iv_success_img) }


    override fun setLayoutResID(): Int {
        return R.layout.activity_feedback_success
    }

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.mine_feedback))
        clSubmitSuccess.updateAppBg(2)
        tvSuccessTitle.updateTextColor()
        tvSuccessContent.updateHintTextColor()
        // The image comes from ColorUtil at runtime, so it follows the current theme and is not
        // fixed in the layout.
        ivSuccessImg.setImageResource(ColorUtil.feedbackSuccessImg)

        //无障碍播报
        val decorView = window?.decorView ?: clSubmitSuccess
        // The announcement is attached to the window's decor view, or to the root layout when the
        // window is null.
        AccessibilityAnnounceUtil.announce(decorView, getString(R.string.user_feedback_success))

    }

    override fun finish() {
        // Posted before super.finish(), so subscribers receive it while this activity is still
        // alive.
        EventBus.getDefault().post(FeedbackEvent(3))
        super.finish()
    }
}

/*
 * Shows an app-update prompt: LmsUpdateDialog binds and themes its views, and the Build object
 * holds the settings and drives the one dialog it tracks. Callers chain Build's setters and then
 * call build(context), which shows the dialog, fills its views from the stored values and returns
 * it. While that dialog is open, setStep and setProgressNum reach it through Build.dialog to swap
 * the button row for the progress bar and to move the bar. Build's fields are global and survive
 * between builds, so any value not set again is reused by the next dialog.
 */
package com.dorritro.lms.sdk.activity

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.feedback.view.UpgradeProgressView
import com.dorritro.lms.sdk.utils.ColorUtil

class LmsUpdateDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    /**
     * Runs on the first show(), so the lateinit views below exist only after show(); reading one
     * earlier throws UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_update_lms)
        ivUpdate = findViewById(R.id.iv_update)
        tvUpdateTitle = findViewById(R.id.tv_update_title)
        tvUpdateTitle1 = findViewById(R.id.tv_update_title_1)
        tvUpdateContent = findViewById(R.id.tv_update_content)
        tvUpdateCancel = findViewById(R.id.tv_update_cancel)
        tvUpdateSure = findViewById(R.id.tv_update_sure)
        constraintBottom = findViewById(R.id.constraint_bottom)
        constraintBottomUpdate = findViewById(R.id.constraint_bottom_update)
        upgradeProgress = findViewById(R.id.upgrade_progress)
        //内容部分背景
        ivUpdate.setImageResource(ColorUtil.updateBg)
        //底部
        constraintBottom.setBackgroundResource(ColorUtil.updateBottomBg)
        constraintBottomUpdate.setBackgroundResource(ColorUtil.updateBottomBg)
        //升级和标题文字
        tvUpdateTitle.setTextColor(ContextCompat.getColor(context, ColorUtil.textColor))
        tvUpdateTitle1.setTextColor(ContextCompat.getColor(context, ColorUtil.textColor))
        // Back presses and outside touches do not close the dialog, so when upgradeFlag hides the
        // cancel button, the dialog stays open until code dismisses it.
        setCancelable(false)
    }

    override fun show() {
        super.show()
    }

    lateinit var ivUpdate: AppCompatImageView
    lateinit var tvUpdateTitle: AppCompatTextView
    private lateinit var tvUpdateTitle1: AppCompatTextView
    lateinit var tvUpdateContent: AppCompatTextView
    lateinit var tvUpdateCancel: AppCompatTextView
    lateinit var tvUpdateSure: AppCompatTextView
    lateinit var constraintBottom: ConstraintLayout
    lateinit var constraintBottomUpdate: ConstraintLayout
    lateinit var upgradeProgress: UpgradeProgressView

    object Build {
        /**
         * Holds the last dialog built, or null once it is dismissed; only build and its dismiss
         * listener write it.
         */
        var dialog: LmsUpdateDialog? = null
            private set

        private var version: String? = null
        private var content: String? = null
        private var channel: String? = null
        private var upgradeFlag = 0 //1强制更新 0非强制更新
        private var step: Int = 0 //当前进度，0更新内容，1更新包
        private var progress: Float = 0.00f // 下载进度
        private var cancelListener: (() -> Unit)? = null //取消事件
        private var sureListener: (() -> Unit)? = null //确定事件
        private var progressTextColor: Int = R.color.lms_white

        fun build(context: Context): LmsUpdateDialog {
            val dialog = LmsUpdateDialog(context, R.style.update_dialog)
            // Has to come before any view access, because show() triggers onCreate, where the
            // lateinit views are bound.
            dialog.show()
            this.dialog = dialog
            // The identity check stops a late dismiss of an older dialog from clearing the
            // reference to a newer one.
            dialog.setOnDismissListener { if (this.dialog === dialog) this.dialog = null }
            // 更新内容
            content?.let {
                dialog.tvUpdateContent.text =
                    context.getString(R.string.updated_version) + "：" + version + "\n\n" + content
            }
            //更新内容字体颜色
            if (LMS.mLoginType == 0 || LMS.mLoginType == 8) {
                dialog.tvUpdateContent.setTextColor(ContextCompat.getColor(context, R.color.lms_color_666))
            } else {
                dialog.tvUpdateContent.setTextColor(
                    ContextCompat.getColor(
                        context,
                        ColorUtil.paraTextColor
                    )
                )
            }
            //更新内容可滚动
            dialog.tvUpdateContent.movementMethod = ScrollingMovementMethod.getInstance()
            //更新内容滚动条颜色
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                //Q及以上版本才生效
                dialog.tvUpdateContent.verticalScrollbarThumbDrawable =
                    context.getDrawable(ColorUtil.scrollBarRes)
            }
            //更新内容取消按钮
            dialog.tvUpdateCancel.setOnClickListener {
                // The listener runs before the dismiss, and the dismiss goes through Build.dialog,
                // which is the most recently built dialog.
                cancelListener?.invoke()
                this.dialog?.dismiss()
            }
            //更新内容取消按钮样式
            dialog.tvUpdateCancel.setBackgroundResource(ColorUtil.btnCancleRes)
            dialog.tvUpdateCancel.setTextColor(ContextCompat.getColor(context, ColorUtil.textColor))
            //更新内容确定按钮
            dialog.tvUpdateSure.setBackgroundResource(ColorUtil.btnConfirmRes)
            dialog.tvUpdateSure.setTextColor(
                ContextCompat.getColor(
                    context,
                    ColorUtil.btnConfirmTextColor
                )
            )
            //更新内容确定按钮
            dialog.tvUpdateSure.setOnClickListener {
                // Kotlin's String?.equals is null-safe, so a null channel counts as non-google and
                // switches to the progress bar; with "google" the button row stays and only the
                // listener runs.
                if (!channel.equals("google")) {
                    setStep(1)
                }
                sureListener?.invoke()
            }
            //0 非强制 1强制
            if (upgradeFlag == 0) {
                dialog.tvUpdateCancel.visibility = View.VISIBLE
            } else {
                dialog.tvUpdateCancel.visibility = View.GONE
            }
            //更新进度
            dialog.upgradeProgress.setProgress(0f)
            dialog.upgradeProgress.setProgressTextColor(progressTextColor)

            // Resets the step so every build opens on the button row, even after a setStep(1) made
            // before build or a previous dialog that ended on step 1.
            step = 0
            changeStep(dialog)
            setGravity(dialog)
            return dialog
        }

        /**
         * 设置dialog位置
         */
        private fun setGravity(dialog: LmsUpdateDialog) {
            dialog.window?.let { window ->
                val win = window.attributes
                if (win != null) {
                    win.gravity = (Gravity.CENTER or Gravity.CENTER_HORIZONTAL)
                }
                // Writing the attributes back is what applies the gravity change to the window.
                window.attributes = win
            }
        }

        /**
         * 设置更新状态
         */
        private fun changeStep(dialog: LmsUpdateDialog) {
            // Step 0 shows the button row; any other value shows the progress row.
            if (step == 0) {
                dialog.constraintBottom.visibility = View.VISIBLE
                dialog.constraintBottomUpdate.visibility = View.GONE
            } else {
                dialog.constraintBottom.visibility = View.GONE
                dialog.constraintBottomUpdate.visibility = View.VISIBLE
            }
        }

        fun setContentStr(content: String?) = apply {
            this.content = content
        }

        fun setVersionStr(version: String?) = apply {
            this.version = version
        }

        /**
         * Works without a dialog too, but build resets step to 0, so only calls made after build
         * change what is shown.
         */
        fun setStep(step: Int) = apply {
            this.step = step
            dialog?.let {
                changeStep(it)
            }
        }

        fun setChannel(channel: String) = apply {
            this.channel = channel
        }

        fun setUpgradeFlag(upgradeFlag: Int) = apply {
            this.upgradeFlag = upgradeFlag
        }

        fun setProgressNum(progress: Float) = apply {
            this.progress = progress
            // Without a live dialog, the value is only stored.
            dialog?.let {
                it.upgradeProgress.setProgress(progress)
            }
        }

        /**
         * Read only in build, so a change reaches the next dialog and not the one already open.
         */
        fun setProgressTextColor(progressTextColor: Int) = apply {
            this.progressTextColor = progressTextColor
        }

        fun setCancelEvent(cancelListener: (() -> Unit)?) = apply {
            this.cancelListener = cancelListener
        }

        fun setSureEvent(sureListener: (() -> Unit)?) = apply {
            this.sureListener = sureListener
        }

        /**
         * The dialog reference is cleared on dismiss, so setStep and setProgressNum no longer act
         * on it.
         */
        fun dismiss() = apply {
            // Does nothing when no dialog is tracked, and the stored settings are not reset.
            if (dialog != null) {
                dialog!!.dismiss()
            }
        }
    }
}

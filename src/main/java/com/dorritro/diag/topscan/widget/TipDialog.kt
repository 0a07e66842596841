/*
 * Builds a modal tip dialog with a title, a message, a confirm button and an optional cancel
 * button. Builder setters only record values; create() inflates the layout, sizes the window to
 * the screen, wires the buttons and applies the recorded texts, so setters must be called before
 * create(). Each button dismisses the dialog first and then runs its callback. The back key does
 * nothing, so apart from an outside touch after setCanceled(true), the buttons are how the user
 * closes it.
 */
package com.dorritro.diag.topscan.widget

import android.app.Dialog
import android.content.Context
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.text.HtmlCompat

import com.blankj.utilcode.util.ScreenUtils
import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.utils.tool.CheckDoubleClick

/**
 * <pre>
 *     desc   : 带确认按钮及可选取消按钮的提示对话框
 * </pre>
 */
class TipDialog : Dialog {

    constructor(context: Context) : super(context)
    constructor(context: Context, theme: Int) : super(context, theme)

    /**
     * Overridden to do nothing, so the back key never dismisses this dialog.
     */
    override fun onBackPressed() = Unit

    class Builder(private val context: Context) {
        /**
         * 提示窗口引用
         */
        lateinit var dialog: TipDialog

        /**
         * 提示窗口大小，默认小窗口
         */
        private var size: Size = Size.SMALL

        private var title: String? = null
        /**
         * Holds already styled text; the String setter converts HTML before storing it here.
         */
        private var message: Spanned? = null
        private var positiveStr: String? = null
        private var cancelStr: String? = null

        /**
         * 提示标题文本
         */
        private var titleText: TextView? = null

        /**
         * 提示消息文本
         */
        private var messageText: TextView? = null

        /**
         * 确定按钮
         */
        private var successBtn: Button? = null

        /**
         * 取消按钮
         */
        private var cancelBtn: Button? = null

        /**
         * 点击外围是否关闭提示窗口
         * Default:false
         */
        private var canceled: Boolean = false

        private var positiveEvent: (() -> Unit)? = null
        private var cancelEvent: (() -> Unit)? = null

        /**
         * 设置大小
         */
        fun setSize(size: Size): Builder {
            this.size = size
            return this
        }

        /**
         * 设置标题 id
         */
        fun setTitle(title: Int): Builder {
            return setTitle(context.getString(title))
        }

        /**
         * 设置标题
         */
        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        /**
         * 设置消息内容 id
         */
        fun setMessage(message: Int): Builder {
            return setMessage(context.getString(message))
        }

        /**
         * 设置消息内容
         */
        fun setMessage(message: String): Builder {
            // Parsed with the legacy HTML mode, so markup such as <b> is rendered rather than
            // shown; setTitle does no such parsing.
            this.message = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
            return this
        }

        /**
         * 设置消息内容
         */
        fun setMessage(message: Spanned): Builder {
            this.message = message
            return this
        }

        /**
         * Resolves the string resource and delegates. A null event still shows the button, which
         * then only dismisses the dialog.
         */
        fun setPositiveListener(strRes: Int, event: (() -> Unit)? = null): Builder {
            return setPositiveListener(context.getString(strRes), event)
        }

        fun setPositiveListener(str: String, event: (() -> Unit)? = null): Builder {
            positiveStr = str
            positiveEvent = event
            return this
        }

        /**
         * The cancel button is shown only if the resolved text is non-empty, as create() checks.
         */
        fun setCancelListener(strRes: Int, event: (() -> Unit)? = null): Builder {
            return setCancelListener(context.getString(strRes), event)
        }

        fun setCancelListener(str: String, event: (() -> Unit)? = null): Builder {
            cancelStr = str
            cancelEvent = event
            return this
        }

        /**
         * 设置点击外围是否关闭提示窗口
         * Default:false
         */
        fun setCanceled(canceled: Boolean): Builder {
            // Passed to setCanceledOnTouchOutside in create(); the back key stays disabled either
            // way.
            this.canceled = canceled
            return this
        }

        /**
         * 创建提示窗口
         */
        fun create(): TipDialog {
            // instantiate the dialog with the custom Theme
            dialog = TipDialog(context, R.style.InfoDialog)
            // inflate and adjust layout
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Each create() call builds a new dialog and overwrites the dialog reference; reading
            // dialog before the first call throws UninitializedPropertyAccessException.
            val layout = inflater.inflate(R.layout.dialog_tip, null)

            titleText = layout.findViewById(R.id.dialog_tip_title_text)
            messageText = layout.findViewById(R.id.dialog_tip_msg_text)
            successBtn = layout.findViewById(R.id.dialog_tip_success_btn)
            cancelBtn = layout.findViewById(R.id.dialog_tip_cancel_btn)
            dialog.addContentView(
                layout,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            // set the dialog size
            dialog.window!!.attributes.let {
                // Portrait screens use 75% of the width and landscape screens 35%. A 1080×2340
                // screen gives 810 px; a 2560×1600 screen gives 896 px.
                val widthRate = if (ScreenUtils.getScreenWidth() < ScreenUtils.getScreenHeight()) {
                    0.75 //竖屏
                } else {
                    0.35 //横屏（平板等）
                }

                it.width = (ScreenUtils.getScreenWidth() * widthRate).toInt()
                dialog.window!!.attributes = it
            }
            // set the dialog properties
            dialog.setCanceledOnTouchOutside(canceled)
            // 确定按钮点击事件
            successBtn!!.setOnClickListener {
                // Returns without dismissing when CheckDoubleClick.isFastDoubleClick(150) reports
                // a repeat click; otherwise the dialog is dismissed before the callback runs.
                if (CheckDoubleClick.isFastDoubleClick(150)) {
                    return@setOnClickListener
                }
                dialog.dismiss()
                positiveEvent?.invoke()
            }
            // 取消按钮点击事件
            cancelBtn!!.setOnClickListener {
                if (CheckDoubleClick.isFastDoubleClick(150)) {
                    return@setOnClickListener
                }
                dialog.dismiss()
                cancelEvent?.invoke()
            }

            // With no positive text, the button keeps the text from the layout.
            if (positiveStr != null) {
                successBtn!!.text = positiveStr
            }
            // 支持自定义取消按钮文案
            if (!TextUtils.isEmpty(cancelStr)) {
                cancelBtn!!.visibility = View.VISIBLE
                cancelBtn!!.text = cancelStr
            } else {
                // An empty string hides the button just as null does, because TextUtils.isEmpty
                // treats both as empty.
                cancelBtn!!.visibility = View.GONE
                cancelBtn!!.text = ""
            }

            //  设置标题
            if (title != null) {
                titleText?.visibility = View.VISIBLE
                titleText?.setText(title, TextView.BufferType.NORMAL)
            } else {
                // GONE rather than INVISIBLE, so a missing title or message leaves no empty space.
                titleText?.visibility = View.GONE
            }
            // 设置消息内容
            if (message != null) {
                messageText?.visibility = View.VISIBLE
                messageText?.setText(message, TextView.BufferType.NORMAL)
            } else {
                messageText?.visibility = View.GONE
            }

            dialog.setContentView(layout)
            return dialog
        }
    }

    enum class Size {
        SMALL, LARGE
    }
}

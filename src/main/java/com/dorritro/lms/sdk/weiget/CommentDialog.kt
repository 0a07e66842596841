/*
 * Builds a bottom-anchored dialog that asks the user to rate the app and reports the outcome
 * through two optional callbacks. The Builder holds the listeners, the looked-up views and the
 * current score; create() inflates the layout, binds the views, styles them per product variant
 * and returns the dialog. The rating bar's listener updates the score and the submit button, and
 * the submit and close buttons each dismiss the dialog before calling their callback. The private
 * dismiss() depends on create() having run, since the dialog field is only assigned there.
 */
package com.dorritro.lms.sdk.weiget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ScreenUtils
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.utils.ColorUtil
import com.dorritro.lms.sdk.utils.isBattery
import com.dorritro.lms.sdk.utils.isEc002
import com.dorritro.lms.sdk.utils.isTopVciPro
import com.dorritro.lms.sdk.utils.isTopscan
import com.dorritro.lms.sdk.utils.updateHintTextColor
import com.dorritro.lms.sdk.utils.updateTextColor
import com.dorritro.lms.sdk.utils.updatebtnConfirmBg
import com.dorritro.lms.sdk.utils.SystemUtil

class CommentDialog : Dialog {
    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)
    /**
     * Left empty so the back key does not close the dialog; the user closes it with the submit or
     * close button.
     */
    override fun onBackPressed() {
    }

    class Builder(context: Context) {
        private var context: Context? = context

        fun setPositiveListener(callback: ((score: Int) -> Unit)?): Builder {
            positiveClickListener = callback
            return this
        }

        fun setCloseListener(callback: (() -> Unit)?): Builder {
            closeClickListener = callback
            return this
        }


        var dialog: CommentDialog? = null
        fun create(): CommentDialog {
            // A second create() reuses the same dialog but inflates a fresh layout and rebinds
            // every view field to it.
            if (dialog == null) {
                dialog = CommentDialog(context!!, R.style.InfoDialog)
            }
            val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val layout = inflater.inflate(R.layout.dialog_comment, null)
            submitBtn = layout.findViewById<View>(R.id.btn_submit) as Button
            ratingbar = layout.findViewById<View>(R.id.ratingBar) as HeartRatingBar
            tvTitle = layout.findViewById<View>(R.id.dialog_title) as TextView
            tvHint = layout.findViewById<View>(R.id.dialog_hint) as TextView
            imgClose = layout.findViewById<View>(R.id.img_close) as ImageView
            layout_2 = layout.findViewById<View>(R.id.cl_root) as ConstraintLayout
            //默认无障碍描述
            ratingbar?.contentDescription = context!!.getString(R.string.lms_a11y_rating_default)
            imgClose?.contentDescription = context!!.getString(R.string.lms_a11y_close_dialog)
            dialog?.addContentView(layout, ViewGroup.LayoutParams(-1, -2))
            // The window spans the full screen width and sits at the bottom, and taps outside it
            // do not cancel it.
            val newWidth = ScreenUtils.getScreenWidth()
            val window = dialog?.window
            val lp: WindowManager.LayoutParams? = dialog?.window?.attributes
            lp?.width = newWidth
            window?.attributes = lp
            window?.setGravity(Gravity.BOTTOM)
            dialog?.setCanceledOnTouchOutside(false)
            tvTitle?.text = context!!.getString(R.string.thankyou_for_using,SystemUtil.getAppName(context!!))
            ratingbar?.setOnStarChangeListener { mark ->
                score = mark
                // Submitting is enabled only for a mark above 0, and the new description is
                // announced so screen reader users hear the chosen score.
                submitBtn?.isEnabled = mark > 0
                //根据评分更新无障碍描述
                ratingbar?.contentDescription = context!!.getString(R.string.lms_a11y_rating_selected, mark)
                ratingbar?.announceForAccessibility(ratingbar?.contentDescription)
            }
            submitBtn?.setOnClickListener {
                // Dismisses first, then reports the last mark from the rating bar, which is 0 if
                // the rating never changed.
                dismiss()
                positiveClickListener?.invoke(score)
            }
            //关闭按钮
            imgClose?.setOnClickListener {
                dismiss()
                closeClickListener?.invoke()
            }
            dialog?.setContentView(layout)
            dialog?.setOnShowListener {
                // 仅聚焦,仅TV焦点，不弹出键盘
                ratingbar?.requestFocus()
            }

            // These four variants get their own empty-star and close icons; every other build uses
            // the default set.
            if (isTopscan() || isTopVciPro() || isEc002() || isBattery()){
                ratingbar?.setStarEmptyDrawable(context?.getDrawable(R.mipmap.feedback_star_empty_topscan))
                imgClose?.setImageResource(R.mipmap.popup_btn_close_topscan)
            }else{
                ratingbar?.setStarEmptyDrawable(context?.getDrawable(R.mipmap.feedback_star_empty))
                imgClose?.setImageResource(R.mipmap.popup_btn_close_black)
            }

            updatebtnConfirmBg(submitBtn!!)
            updateTextColor(tvTitle!!)
            updateHintTextColor(tvHint!!)
            layout_2?.setBackgroundResource(ColorUtil.feedbackCommentBg)
            return dialog!!
        }

        /**
         * Throws if create() has not run yet, because dialog is only assigned there.
         */
        private fun dismiss() {
            dialog!!.dismiss()
        }

        //评分点击关闭
        private var closeClickListener: (() -> Unit)? = null

        //评分点击提交
        private var positiveClickListener: ((score: Int) -> Unit)? = null

        private var ratingbar: HeartRatingBar? = null
        private var submitBtn: Button? = null
        private var tvTitle: TextView? = null
        private var tvHint: TextView? = null
        private var layout_2: ConstraintLayout? = null
        /**
         * Holds the latest mark from the rating bar; it starts at 0 and create() does not reset
         * it.
         */
        private var score: Int = 0

        private var imgClose: ImageView? = null
    }


}

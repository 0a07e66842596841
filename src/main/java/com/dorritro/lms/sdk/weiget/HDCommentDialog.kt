/*
 * Builds a rating dialog in which a heart rating bar picks a score and a submit button hands that
 * score to a caller's callback. Builder.create makes or reuses the dialog, inflates the layout,
 * looks up its views, sizes the window and wires the listeners. The rating bar's change callback
 * writes the shared score field and toggles the submit button, and the submit click later reads
 * that field. Touches outside the dialog and the back key do not close it, so the close image is
 * the built-in way out.
 */
package com.dorritro.lms.sdk.weiget

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ScreenUtils
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.utils.updateTextColor
import com.dorritro.lms.sdk.utils.updatebtnConfirmBg

class HDCommentDialog : Dialog  {
    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    /**
     * Holds the views found by create and the caller's callbacks, so create must run before
     * dismiss, which dereferences dialog with !!.
     */
    class Builder (private var context:Context){
        private var submitBtn: Button? = null
        private var imgClose: ImageView? = null
        private var ratingBar: HeartRatingBar? = null
        private var tvTitle: TextView? = null
        private var tvHint: TextView? = null
        private var positiveClickListener:((Int)->Unit)? =null
        private var closeClickListener:(()->Unit)? =null
        var dialog: HDCommentDialog? = null
        private var layout_2: ConstraintLayout?=null
        // Last mark reported by the rating bar; it stays 0 until the bar reports a change.
        private var score = 0

        private fun dismiss(){
            dialog!!.dismiss()
        }

        @SuppressLint("InflateParams")
        fun create():HDCommentDialog{
            // Repeated create calls keep the existing dialog instead of making a new one.
            if (dialog ==null){
                dialog = HDCommentDialog(context,R.style.InfoDialog)
            }
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val layout = inflater.inflate(R.layout.dialog_comment_hd, null)
            submitBtn = layout.findViewById(R.id.btn_submit)
            ratingBar = layout.findViewById(R.id.ratingBar)
            tvTitle = layout.findViewById(R.id.dialog_title)
            tvHint = layout.findViewById(R.id.dialog_hint)
            imgClose = layout.findViewById(R.id.img_close)
            layout_2 =layout.findViewById(R.id.cl_root)
            dialog!!.addContentView(layout,ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            val params = dialog!!.window!!.attributes
            // The dialog takes 55% of the screen width, e.g. a 1920 px wide screen gives (1920 *
            // 0.55).toInt() = 1056 px.
            params.width = (ScreenUtils.getScreenWidth()* 0.55).toInt()
            dialog!!.window!!.attributes = params
            dialog!!.setCanceledOnTouchOutside(false)
            ratingBar!!.setOnStarChangeListener(object : HeartRatingBar.OnStarChangeListener {
                override fun onStarChange(mark: Int) {
                    score = mark
                    // A mark of 0 disables submit, so a zero score cannot be sent through the
                    // button.
                    submitBtn!!.isEnabled = mark > 0
                }
            })
            // The listener field is read at click time, so setPositiveListener works whether it is
            // called before or after create.
            submitBtn!!.setOnClickListener { positiveClickListener?.invoke(score) }
            // The dialog is dismissed first and the close callback runs afterwards.
            imgClose!!.setOnClickListener { dismiss()
                closeClickListener?.invoke() }
            dialog!!.setContentView(layout)
            // The button background is restyled only when LMS does not report isAd800AndAd500,
            // while the title and hint colors are always updated.
            if (!LMS.getInstance().isAd800AndAd500()){
                updatebtnConfirmBg(submitBtn!!)
            }
            updateTextColor(tvTitle!!,tvHint!!)
            return dialog!!
        }

        // Returns the builder so calls can be chained.
        fun setPositiveListener(callback: ((Int) -> Unit)):Builder{
            this.positiveClickListener = callback
            return this
        }

        fun setCloseListener(callback: (() -> Unit)):Builder{
            this.closeClickListener = callback
            return this
        }

    }

    override fun onBackPressed() {
        // Back press is ignored; the dialog closes only through its close button.
    }
}

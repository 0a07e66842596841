/*
 * Shows the dialog_bottom_examples layout as a full-width panel anchored to the bottom of the
 * screen, with a close icon as its only wired control. Builder.create makes or reuses the dialog,
 * inflates the layout, stretches the window to the screen width, sets bottom gravity and makes the
 * close icon dismiss it. No result is passed back to the caller.
 */
package com.dorritro.lms.sdk.weiget

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils
import com.dorritro.lms.sdk.R

class HDExamplesDialog : Dialog  {

    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    class Builder (private var mContext: Context){
        private var iv_close: ImageView? = null
        private var positiveClickListener:((String,Int)->Unit)? =null
        var dialog: HDExamplesDialog? = null

        private fun dismiss(){
            dialog!!.dismiss()
        }

        @SuppressLint("InflateParams")
        fun create():HDExamplesDialog{
            // An existing dialog is reused, so calling create again keeps the same instance.
            if (dialog ==null){
                dialog = HDExamplesDialog(mContext,R.style.InfoDialog)
            }
            val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val layout = inflater.inflate(R.layout.dialog_bottom_examples, null)
            iv_close = layout.findViewById(R.id.iv_close)
            dialog!!.addContentView(layout,ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            val params = dialog!!.window!!.attributes
            // Full screen width combined with bottom gravity makes the window span the bottom
            // edge.
            params.width = ScreenUtils.getScreenWidth()
            dialog!!.window!!.attributes = params
            dialog!!.window!!.setGravity(Gravity.BOTTOM)
            // Closing only dismisses the dialog; no caller callback runs.
            iv_close!!.setOnClickListener { dismiss() }
            dialog!!.setContentView(layout)
            return dialog!!
        }
    }


}

/*
 * Shows the dialog_bottom_identity layout as a full-width panel pinned to the bottom of the
 * screen, with a close icon as its only wired control. Builder.create makes or reuses the dialog,
 * inflates the layout, sets the window width to the screen width with bottom gravity and makes the
 * close icon dismiss it. Nothing is reported back to the caller.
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

class HDIdentityDialog : Dialog  {

    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    class Builder (private var mContext: Context){
        private var iv_close: ImageView? = null
        private var positiveClickListener:((String,Int)->Unit)? =null
        var dialog: HDIdentityDialog? = null

        private fun dismiss(){
            dialog!!.dismiss()
        }

        @SuppressLint("InflateParams")
        fun create():HDIdentityDialog{
            // A dialog created earlier is kept, so repeated create calls return the same instance.
            if (dialog ==null){
                dialog = HDIdentityDialog(mContext,R.style.InfoDialog)
            }
            val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val layout = inflater.inflate(R.layout.dialog_bottom_identity, null)
            iv_close = layout.findViewById(R.id.iv_close)
            dialog!!.addContentView(layout,ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            val params = dialog!!.window!!.attributes
            // With the width equal to the screen width and bottom gravity, the window sits along
            // the bottom edge.
            params.width = ScreenUtils.getScreenWidth()
            dialog!!.window!!.attributes = params
            dialog!!.window!!.setGravity(Gravity.BOTTOM)
            // Closing only dismisses; no callback is invoked.
            iv_close!!.setOnClickListener { dismiss() }
            dialog!!.setContentView(layout)
            return dialog!!
        }
    }


}

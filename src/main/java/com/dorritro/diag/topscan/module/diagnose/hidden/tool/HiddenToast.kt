/*
 * Shows a short result message, with an optional icon, in a title-less dialog with a transparent
 * background that sits centred on screen and closes itself after two seconds. showTip instead
 * passes the text to TToast as a plain short toast.
 */
package com.dorritro.diag.topscan.module.diagnose.hidden.tool

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.dorritro.diag.topscan.R
import com.dorritro.lms.sdk.weiget.TToast

object HiddenToast {

    @JvmStatic
    fun show(context: Context, message: String, iconResId: Int = 0) {
        val root: Dialog = Dialog(context) // 使用上下文来构建
        root.requestWindowFeature(Window.FEATURE_NO_TITLE) // 去除标题栏
        root.setContentView(R.layout.hidden_result_lay) // 加载布局
        root.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 去除默认背景
        // The current window attributes are copied first so that only size and gravity change.
        // With wrap-content on both axes the dialog shrinks to its laid-out content instead of
        // taking the default dialog width.
        val windowManager = WindowManager.LayoutParams()
        windowManager.copyFrom(root.window!!.attributes)
        windowManager.width = WindowManager.LayoutParams.WRAP_CONTENT
        windowManager.height = WindowManager.LayoutParams.WRAP_CONTENT
        windowManager.gravity = Gravity.CENTER
        root.window!!.attributes = windowManager
        val resultImg: ImageView = root.findViewById(R.id.hidden_result_img)
        val resultText: TextView = root.findViewById(R.id.hidden_result_text)
        // An icon id of 0 means no icon, so the image view is set to GONE and takes no space,
        // rather than showing as an empty gap.
        if (iconResId != 0) {
            resultImg.setImageResource(iconResId)
            resultImg.visibility = View.VISIBLE
        } else {
            resultImg.visibility = View.GONE
        }
        resultText.text = message
        root.show()

        // A no-argument Handler uses the calling thread's Looper, so show must be called from a
        // thread that has one, normally the main thread. The isShowing check skips dismissing a
        // dialog that has already closed.
        Handler().postDelayed({
            // 延时2秒关闭, 注意这里的弹窗位置是在正中央, 与 TToast 有区别
            if (root.isShowing) {
                root.dismiss()
            }
        }, 2000)
    }

    /**
     * 使用 TToast 显示短提示
     */
    @JvmStatic
    fun showTip(context: Context, message: String, iconResId: Int = 0) {
        // Only the message reaches TToast; no dialog is built on this path.
        TToast.shortToast(context, message)
    }
}

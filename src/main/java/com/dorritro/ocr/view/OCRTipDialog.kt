/*
 * Builds a loading dialog that shows an OCRLoadView animation and an optional message, and that
 * the user cannot cancel. The nested Builder stores the message. Its create() method inflates the
 * layout, sizes the window from the screen size and orientation, shows or hides the message, and
 * colors the loading dots. Back presses are ignored and outside touches are turned off, so the
 * dialog stays up until code dismisses it.
 */
package com.dorritro.ocr.view

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import com.dorritro.ocr.OCRApp
import com.dorritro.ocr.R

/**
 * @Description 扫描动画
 */
class OCRTipDialog : Dialog{

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    constructor(context: Context):super(context)


    /**
     * Left empty so the back key never closes the dialog.
     */
    override fun onBackPressed() {
    }

    /**
     * The message is read only inside create(), so calling setMessage after create() does not
     * change a dialog that is already built.
     */
    class Builder(private val context: Context) {
        private var message: CharSequence? = null
        private var gravity = Gravity.START
        private var messageText:TextView? = null
        private var loadView:OCRLoadView? = null


        /**
         * Set the Dialog message from a string resource
         */
        fun setMessage(message: Int): Builder {
            // Resolves the resource with the Builder's context, then delegates to the String
            // overload.
            return setMessage(context.getString(message))
        }

        /**
         * Set the Dialog message from String
         */
        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        /**
         * Reassigned on every create(); reading it before the first create() throws
         * UninitializedPropertyAccessException.
         */
        lateinit var dialog:OCRTipDialog

        fun create():OCRTipDialog{
            dialog = OCRTipDialog(context, R.style.OCRTipDialog)
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val layout = inflater.inflate(R.layout.lay_ocr_loading_analysis_dialog, null)
            messageText = layout.findViewById<View>(R.id.ocr_loading_text) as TextView
            loadView = layout.findViewById<View>(R.id.ocr_loading_view) as OCRLoadView
            dialog.addContentView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            //调整dialog背景大小
            val layoutParams: WindowManager.LayoutParams = dialog.window!!.attributes
            val orientation: Int = context.resources.configuration.orientation
            val width = ScreenUtils.getScreenWidth()
            val height = ScreenUtils.getScreenHeight()
            // In portrait, the width is half the shorter screen side and the height is three
            // quarters of that width, e.g. 1080x1920 gives 540x405.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams.width = (Math.min(width, height) * 0.5f).toInt()
                layoutParams.height = (layoutParams.width * 0.75f).toInt()
            } else {
                // In landscape, the size is 30% of the longer side by 30% of the shorter, e.g.
                // 1920x1080 gives 576x324; using max and min keeps this independent of which side
                // ScreenUtils reports as the width.
                val max = Math.max(width, height)
                val min = Math.min(width, height)
                layoutParams.width = (max * 0.3f).toInt()
                layoutParams.height = (min * 0.3f).toInt()
            }
            dialog.window!!.attributes = layoutParams
            dialog.setCanceledOnTouchOutside(false)
            // With no message, the text view is GONE and takes no space, so only the animation
            // shows.
            if(message!=null){
                messageText?.visibility = View.VISIBLE
                messageText?.setText(message, TextView.BufferType.NORMAL)
                messageText?.gravity = gravity
            }else{
                messageText?.visibility = View.GONE
            }

            // Both dot colors come from the theme color resources in the app-wide OCR config.
            loadView?.setDotColor(
                ContextCompat.getColor(context,OCRApp.orcConfig.themeColorRes),
                ContextCompat.getColor(context,OCRApp.orcConfig.secondThemeColorRes)
            )
            dialog.setContentView(layout);
            return dialog
        }

    }
}

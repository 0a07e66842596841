/*
 * Base dialog that applies a default style and stores a click callback for subclasses to call with
 * an Action. It also has helpers that resize the window to fill the screen or only its width.
 */
package com.dorritro.wallet.base

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup

import androidx.annotation.StyleRes

import com.dorritro.ttwallet.R
import com.dorritro.wallet.utils.TdWalletLog

open class WalletBaseDialog : Dialog {

    /**
     * Holds the runtime class name, so logs name the concrete subclass.
     */
    protected val TAG: String = this.javaClass.simpleName

    protected var mListener: ((Dialog, Action, Any?) -> Unit)? = null

    constructor(context: Context, @StyleRes themeResId: Int = R.style.dialog_style) : super(context, themeResId)

    /**
     * Returns the dialog itself so the call can be chained.
     */
    fun setOnClickListener(clickListener: (dialog: Dialog, mode: Action, data: Any?) -> Unit): Dialog {
        this.mListener = clickListener
        return this
    }

    protected fun fillWidthHeight() {
        window?.apply {
            // Assigning the edited attributes back is what makes the window apply the new size.
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    protected fun fillWidth() {
        try {
            window?.apply {
                attributes = attributes.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        } catch (e: Exception) {
            TdWalletLog.d(TAG, "show: $e")
        }
    }
}

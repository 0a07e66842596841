/*
 * Shows a modal confirm dialog whose title, content and button texts are set through chained
 * setters before it is shown. show() displays the dialog, then updateView() hides each null part,
 * fills in the others and copies the visible texts into accessibility descriptions. Button clicks
 * go to mListener with an Action. Links in the content use a shared movement method that clears
 * the selection after each touch.
 */
package com.dorritro.wallet.dialog

import android.content.Context
import android.os.Bundle
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.dorritro.ttwallet.R
import com.dorritro.ttwallet.databinding.TdWalletConfirmDialogBinding
import com.dorritro.wallet.accessibility.WalletAccessibility
import com.dorritro.wallet.base.Action
import com.dorritro.wallet.base.WalletBaseDialog
import com.dorritro.wallet.utils.TdWalletLog
import com.dorritro.wallet.utils.TdWalletUtils

class WalletConfirmDialog(context: Context) : WalletBaseDialog(context) {
    private lateinit var mBinding: TdWalletConfirmDialogBinding
    /**
     * Title, confirm and cancel start with default strings, while content starts null and stays
     * hidden until setContent is called.
     */
    private var mTitle: CharSequence? = TdWalletUtils.getString(R.string.app_tip)
    private var mContent: CharSequence? = null
    private var mConfirm: CharSequence? = TdWalletUtils.getString(R.string.app_confirm)
    private var mCancel: CharSequence? = TdWalletUtils.getString(R.string.app_cancel)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = TdWalletConfirmDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(mBinding.root)
        // The dialog can't be closed by an outside touch or by back, so only the buttons close it.
        setCanceledOnTouchOutside(false)
        fillWidth()
        setCancelable(false)

        mBinding.tvConfirm.setOnClickListener {
            // With no listener, confirm just closes the dialog. With a listener, the dialog stays
            // open and the listener must dismiss it.
            if (mListener == null) {
                dismiss()
            } else {
                mListener?.invoke(this, Action.CONFIRM, null)
            }
        }
        mBinding.tvCancel.setOnClickListener {
            // Cancel always notifies first and then dismisses, whether or not a listener is set.
            mListener?.invoke(this, Action.CANCEL, null)
            dismiss()
        }
        mBinding.tvContent.movementMethod = MyLinkMovementMethod.getInstance()
    }

    override fun show() {
        try {
            super.show()
            // mBinding is assigned in onCreate, which runs during the first super.show(), so
            // updateView must come after it. Any exception here is only logged.
            updateView()
        } catch (e: Exception) {
            TdWalletLog.d(TAG, e.stackTraceToString())
        }

    }

    /**
     * Public, but calling it before the first show reads the uninitialized lateinit mBinding and
     * throws.
     */
    fun updateView() {
        if (mTitle == null) {
            mBinding.tvTitle.visibility = View.GONE
        } else {
            mBinding.tvTitle.visibility = View.VISIBLE
            mBinding.tvTitle.text = mTitle
        }

        if (mContent == null) {
            mBinding.tvContent.visibility = View.GONE
        } else {
            mBinding.tvContent.visibility = View.VISIBLE
            mBinding.tvContent.text = mContent
        }

        // The divider is reset to visible and then hidden if either button is missing. For
        // example, setCancel(null) leaves only confirm and no divider.
        mBinding.dividerV.visibility = View.VISIBLE
        if (mConfirm == null) {
            mBinding.tvConfirm.visibility = View.GONE
            mBinding.dividerV.visibility = View.GONE
        } else {
            mBinding.tvConfirm.visibility = View.VISIBLE
            mBinding.tvConfirm.text = mConfirm
        }
        if (mCancel == null) {
            mBinding.tvCancel.visibility = View.GONE
            mBinding.dividerV.visibility = View.GONE
        } else {
            mBinding.tvCancel.visibility = View.VISIBLE
            mBinding.tvCancel.text = mCancel
        }
        applyAccessibility()
    }

    private fun applyAccessibility() {
        // Only visible views get a description, so hidden views keep whatever description they had
        // before.
        if (mBinding.tvTitle.visibility == View.VISIBLE) {
            WalletAccessibility.setDescription(mBinding.tvTitle, mBinding.tvTitle.text)
        }
        if (mBinding.tvContent.visibility == View.VISIBLE) {
            WalletAccessibility.setDescription(mBinding.tvContent, mBinding.tvContent.text)
        }
        if (mBinding.tvConfirm.visibility == View.VISIBLE) {
            WalletAccessibility.setDescription(mBinding.tvConfirm, mBinding.tvConfirm.text)
        }
        if (mBinding.tvCancel.visibility == View.VISIBLE) {
            WalletAccessibility.setDescription(mBinding.tvCancel, mBinding.tvCancel.text)
        }
    }
    /**
     * Takes a nullable value, so passing null removes the cancel button. The other setters take
     * non-null values.
     */
    fun setCancel(cancel: CharSequence?): WalletConfirmDialog {
        mCancel = cancel
        return this
    }

    fun setConfirm(confirm: CharSequence): WalletConfirmDialog {
        mConfirm = confirm
        return this
    }

    fun setContent(content: CharSequence): WalletConfirmDialog {
        mContent = content
        return this
    }

    fun setTitle_2(title: CharSequence): WalletConfirmDialog {
        mTitle = title
        return this
    }

    // Link handling that clears the text selection left behind after a touch
    private class MyLinkMovementMethod : LinkMovementMethod() {
        companion object {
            private var sInstance: MyLinkMovementMethod? = null

            /**
             * Created on the first call and then shared by every dialog.
             */
            fun getInstance(): MyLinkMovementMethod {
                if (sInstance == null) {
                    sInstance = MyLinkMovementMethod()
                }
                return sInstance!!
            }
        }

        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            val handled: Boolean = super.onTouchEvent(widget, buffer, event)
            // Clears the selection after every touch so a tapped link doesn't stay highlighted.
            // The result from super is still returned.
            Selection.removeSelection(buffer)
            return handled
        }


    }

}

/*
 * Shows a bottom-anchored dialog where the user picks one ParamsEntity from a PickerView and gets
 * back its codeValue and list index. The Builder collects the list, the start index, the confirm
 * callback and an optional background color. create() clamps the start index, themes the views,
 * and connects the picker's change listener to mSelectEntity, which the save button reads. The
 * picker's own confirm action and the back key go through the save and cancel buttons, so each
 * exit path runs the same checks.
 */
package com.dorritro.lms.sdk.feedback.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.feedback.pickerview.ParamsEntity
import com.dorritro.lms.sdk.feedback.pickerview.PickerView
import com.dorritro.lms.sdk.utils.AccessibilityAnnounceUtil
import com.dorritro.lms.sdk.utils.ColorUtil
import com.dorritro.lms.sdk.utils.isEc002
import com.dorritro.lms.sdk.utils.isBattery
import com.dorritro.lms.sdk.utils.isGoolooObd
import com.dorritro.lms.sdk.utils.isRhinovyObd
import com.dorritro.lms.sdk.utils.isTopVciPro
import com.dorritro.lms.sdk.utils.isTopscan
import com.dorritro.lms.sdk.utils.updateHintTextColor
import com.dorritro.lms.sdk.utils.updateTextSecondaryColor

class PickerTypeDialog: Dialog {

    constructor(context: Context, themeResId: Int) : super(context, themeResId)
    constructor(context: Context):super(context)

    /**
     * Clicks the cancel button in the content view so its listener from create() closes the
     * dialog; if no view with that id is found, the dialog is dismissed directly.
     */
    override fun onBackPressed() {
        findViewById<View>(R.id.tv_cancel)?.performClick() ?: dismiss()
    }


    class Builder(private val mContext: Context) {
        /**
         * Set on the first create() and reused by later calls, so calling create() again
         * configures the same dialog instance.
         */
        var dialog: PickerTypeDialog? = null
        private var mLlyParent: LinearLayout? = null
        private var mPickerView: PickerView? = null
        private var mTvCancel: TextView? = null
        private var mTvSave: TextView? = null
        private var line: View? = null
        private var viewbg: View? = null
        private var paramsList: List<ParamsEntity>? = null
        private var selectPos = 0
        private var mSelectEntity: ParamsEntity? = null
        private var positiveClickListener:((String,Int) -> Unit)? = null
        /**
         * Zero means no color was passed, which makes create() fall back to the product-specific
         * background choice.
         */
        private var viewColorId:Int = 0 //获取传递的颜色ID
        /**
         * Holds the last spoken label so repeated change events for the same item are not
         * announced twice.
         */
        private var lastAnnouncedPickerText: String? = null

        /**
         * Returns early on a null item or a blank codeValue, leaving the previous description in
         * place. Otherwise the label becomes the picker's content description. It is spoken only
         * when announce is true and the label differs from the last one. The label is recorded
         * even when announce is false, so the silent call in create() stops the initial item from
         * being read out again by the first change event.
         */
        private fun updatePickerAccessibility(item: ParamsEntity?, announce: Boolean) {
            val label = item?.codeValue?.trim().orEmpty()
            if (label.isEmpty()) {
                return
            }
            mPickerView?.apply {
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                isFocusable = true
                isFocusableInTouchMode = true
                contentDescription = label
                if (announce && label != lastAnnouncedPickerText) {
                    AccessibilityAnnounceUtil.announce(this, label)
                }
                lastAnnouncedPickerText = label
            }
        }

        /**
         * selectPos is stored unchecked here; create() brings it back into range.
         */
        fun setData(list:List<ParamsEntity>,selectPos:Int):Builder{
            paramsList = list
            this.selectPos = selectPos
            return this
        }

        fun setPositiveListener(callback:(String,Int) -> Unit):Builder{
            positiveClickListener = callback
            return this
        }
        fun setViewBg(colorId:Int):Builder{
            viewColorId = colorId
            return this
        }

        @SuppressLint("InflateParams")
        fun create(): PickerTypeDialog {
            if (dialog == null) {
                dialog = PickerTypeDialog(mContext, R.style.InfoDialog)
            }
            val layoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val layout = layoutInflater.inflate(R.layout.dialog_bottom_picker, null)
            // A null list becomes empty, and the same list is given to the picker and searched by
            // indexOf at save time.
            val safeList = paramsList.orEmpty().toList()
            val itemCount = safeList.size
            // Any index outside the list becomes 0. For example, 5 with 3 items gives 0. With an
            // empty list, getOrNull(0) yields null and no entity is selected.
            selectPos = selectPos.takeIf { it in 0 until itemCount } ?: 0
            mSelectEntity = safeList.getOrNull(selectPos)

            mLlyParent = layout.findViewById(R.id.lly_parent)
            mPickerView = layout.findViewById(R.id.pickerView)
            mTvCancel = layout.findViewById(R.id.tv_cancel)
            mTvSave = layout.findViewById(R.id.tv_save)
            line = layout.findViewById(R.id.line_divider)
            viewbg = layout.findViewById(R.id.view)

            mLlyParent?.setBackgroundResource(ColorUtil.feedbackDeleteBg)
            mPickerView?.setTextColor(ContextCompat.getColor(LMS.mContext,ColorUtil.textColor))
            updateTextSecondaryColor(mTvSave!!)
            updateHintTextColor(mTvCancel!!)

            // An explicit color always wins. Otherwise the strip is hidden for isTopscan or
            // isTopVciPro. Failing that it is shown, and if no product check below matches, it
            // keeps the layout's own background.
            if (viewColorId != 0) {
                viewbg?.visibility = View.VISIBLE
                viewbg?.setBackgroundColor(ContextCompat.getColor(LMS.mContext, viewColorId))
            } else if (isTopscan() || isTopVciPro()) {
                viewbg?.visibility = View.GONE
            } else {
                viewbg?.visibility = View.VISIBLE
                when {
                    isEc002() -> {
                        viewbg?.setBackgroundColor(ContextCompat.getColor(LMS.mContext, R.color.lms_color_1A28CF73))
                    }
                    isGoolooObd() -> {
                        viewbg?.setBackgroundColor(ContextCompat.getColor(LMS.mContext, R.color.lms_color_33FF1010))
                    }
                    isBattery() -> {
                        viewbg?.setBackgroundResource(R.color.lms_color_190164E6)
                    }
                    isRhinovyObd() -> {
                        viewbg?.setBackgroundResource(R.color.lms_color_fbd823)
                    }
                }
            }

            line?.setBackgroundResource(ColorUtil.paraTextColor)

            dialog!!.addContentView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            val layoutParams = dialog!!.window!!.attributes
            // Full screen width plus bottom gravity makes the dialog span the bottom edge.
            layoutParams.width = ScreenUtils.getScreenWidth()
            dialog!!.window!!.attributes = layoutParams
            dialog!!.window!!.setGravity(Gravity.BOTTOM)
            dialog!!.setCanceledOnTouchOutside(true)
            // Each new item reported by the picker replaces the pending selection and is
            // announced.
            mPickerView?.setItems(safeList, listener = { newValue ->
                mSelectEntity = newValue
                updatePickerAccessibility(newValue, true)
            })
            // An empty list hides the picker, and the save button below stays disabled because
            // mSelectEntity is null.
            mPickerView?.visibility = if (safeList.isNotEmpty()) View.VISIBLE else View.GONE
            if (safeList.isNotEmpty()) {
                mPickerView?.setSelectedItemPosition(selectPos)
            }
            mTvSave?.isEnabled = mSelectEntity != null
            updatePickerAccessibility(mSelectEntity, false)
            // Posted so focus is requested after the view is attached and laid out.
            mPickerView?.post {
                mPickerView?.requestFocus()
            }
            // Routes the picker's confirm action through the save click, so the same null and
            // index checks apply.
            mPickerView?.onConfirmListener = {
                mTvSave?.performClick()
            }
            mTvSave!!.setOnClickListener {
                val selected = mSelectEntity ?: return@setOnClickListener
                // indexOf returns the first equal element. If the list holds equal entries, the
                // reported position is the first match, not necessarily the row shown.
                val position = safeList.indexOf(selected)
                if (position < 0) {
                    return@setOnClickListener
                }
                // The dialog closes before the callback runs, so the callback sees it already
                // dismissed.
                dismiss()
                positiveClickListener?.invoke(selected.codeValue, position)
            }
            mTvCancel!!.setOnClickListener {
                dismiss()
            }
            dialog!!.setContentView(layout)
            return dialog!!
        }

        /**
         * Relies on dialog having been set by create(). It is only reached from listeners that
         * create() installs.
         */
        private fun dismiss(){
            dialog!!.dismiss()
        }

    }
}

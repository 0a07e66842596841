/*
 * Shows a bottom-anchored, screen-width picker dialog over a list of ParamsEntity items and
 * reports the chosen item's codeValue and index. The Builder gathers the list and initial position
 * through chained setters, then create() inflates the layout, clamps the position, wires the
 * picker and buttons, and returns the dialog. Key presses go through dispatchKeyEvent to
 * onConfirmClick and onCancelClick, which create() points at clicks on the save and cancel views.
 * The current choice lives in the Builder's mSelectEntity, updated by the picker's selection
 * callback.
 */
package com.dorritro.lms.sdk.feedback.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.feedback.pickerview.ParamsEntity
import com.dorritro.lms.sdk.feedback.pickerview.PickerView
import com.dorritro.lms.sdk.utils.ColorUtil
import com.dorritro.lms.sdk.utils.updateTextColor
import com.dorritro.lms.sdk.utils.updateTextSecondaryColor

class HDPickerTypeDialog : Dialog {

    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    var onConfirmClick: (() -> Unit)? = null

    var onCancelClick: (() -> Unit)? = null

    /**
     * Left empty so the default back handling does not dismiss the dialog; dispatchKeyEvent sends
     * the back key to onCancelClick instead.
     */
    override fun onBackPressed() {
    }
    /**
     * Only ACTION_DOWN of back, D-pad centre and Enter is consumed, so their ACTION_UP events and
     * all other keys fall through to the default handling.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN){
            when(event.keyCode){
                KeyEvent.KEYCODE_BACK ->{
                    onCancelClick?.invoke()
                    return true
                }
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER->{
                    onConfirmClick?.invoke()
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }
    class Builder(context: Context) {
        private lateinit var mPickerView: PickerView
        private var positiveClickListener: ((name : String, selectPos: Int) -> Unit)? = null
        private var mContext = context
        var dialog: HDPickerTypeDialog? = null
        private lateinit var mTvCancel : TextView
        private lateinit var mTvSave : TextView
        private lateinit var mLlyParent: LinearLayout
        private var paramsList : List<ParamsEntity>? = null
        /**
         * Initial selection index; create() resets it to 0 when it falls outside the list.
         */
        private var selectPos : Int = 0
        private var mSelectEntity : ParamsEntity? = null
        private lateinit var line : View
        /**
         * 设置参数
         */
        fun setData(list: List<ParamsEntity>, selectPos:Int): Builder {
            paramsList = list
            this.selectPos = selectPos
            return this
        }
        fun setPositiveListener(callback: (String, Int) -> Unit): Builder {
            this.positiveClickListener = callback
            return this
        }


        fun create(): HDPickerTypeDialog {
            if (dialog == null){
                dialog = HDPickerTypeDialog(mContext, R.style.InfoDialog)
            }
            val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val layout: View = inflater.inflate(R.layout.dialog_bottom_picker_hd, null)
            // Copies the list so later changes to the caller's list cannot shift the indices the
            // save handler reports; a null list becomes empty.
            var finalParamsList = (paramsList ?: emptyList()).toList()
            val finalSize = finalParamsList.size
            // Example: with 3 items, a selectPos of 5 or -1 becomes 0; with an empty list any
            // value becomes 0 and getOrNull yields null.
            selectPos = if (selectPos in 0 until finalSize) {
                selectPos
            } else {
                0
            }
            mSelectEntity = finalParamsList.getOrNull(selectPos)
            mLlyParent = layout.findViewById(R.id.lly_parent)
            mPickerView = layout.findViewById(R.id.pickerView)
            mTvCancel = layout.findViewById(R.id.tv_cancel)
            mTvSave = layout.findViewById(R.id.tv_save)
            line = layout.findViewById(R.id.line_divider)

            // 适配主题
            mPickerView.setTextColor(ContextCompat.getColor(LMS.mContext, ColorUtil.textColor))
            updateTextSecondaryColor(mTvSave)
            updateTextColor(mTvCancel)
            dialog!!.addContentView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            var lp: WindowManager.LayoutParams = dialog!!.window!!.attributes
            lp.width = ScreenUtils.getScreenWidth()
            dialog!!.window!!.attributes = lp
            dialog!!.window!!.setGravity(Gravity.BOTTOM)
            dialog!!.setCanceledOnTouchOutside(true)
            // Each picker selection change overwrites mSelectEntity, which the save handler reads.
            mPickerView.setItems(finalParamsList) {
                mSelectEntity = it
            }
            mPickerView.visibility = if(finalParamsList.isEmpty()) View.GONE else View.VISIBLE
            if (finalParamsList.isNotEmpty()) {
                mPickerView.setSelectedItemPosition(selectPos)
            }
            // Save starts disabled when nothing is selected, which here happens only for an empty
            // list.
            mTvSave.isEnabled = (mSelectEntity != null)
            mTvSave.setOnClickListener {
                val selectEntity = ((mSelectEntity ?: return@setOnClickListener))
                // The index is found by equality, so with duplicate entries the first match's
                // index is reported.
                val index = finalParamsList .indexOf(selectEntity)
                if (index < 0) {
                    return@setOnClickListener
                }
                // The dialog is closed before the listener runs, so the callback sees it already
                // dismissed.
                dismiss()
                positiveClickListener?.invoke(selectEntity.codeValue, index)
            }
            mTvCancel.setOnClickListener {
                dismiss()
            }
            // Enter and back reuse the same handlers as tapping save and cancel.
            dialog!!.onConfirmClick = {
                mTvSave.performClick()
            }
            dialog!!.onCancelClick = {
                mTvCancel.performClick()
            }
            dialog!!.setContentView(layout)
            return dialog!!
        }

        private fun dismiss() {
            dialog!!.dismiss()
        }
    }
}

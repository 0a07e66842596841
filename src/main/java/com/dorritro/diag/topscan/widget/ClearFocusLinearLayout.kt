/*
 * Intercepts touches before its children. On each new gesture, a tap outside a registered editing
 * area may be swallowed. When no area is shown, a tap outside the focused EditText drops its focus
 * and hides the keyboard. setEditingArea supplies the area and listener that dispatchTouchEvent
 * consults, and consumeOutsideGesture carries the decision across the events of one gesture.
 */
package com.dorritro.diag.topscan.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import com.blankj.utilcode.util.KeyboardUtils

class ClearFocusLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var editingArea: View? = null
    private var outsideEditingAreaListener: OnOutsideEditingAreaListener? = null

    /**
     * Set only on ACTION_DOWN and cleared on ACTION_DOWN, ACTION_UP or ACTION_CANCEL, so it lasts
     * for one gesture at most.
     */
    private var consumeOutsideGesture = false

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                consumeOutsideGesture = false

                val editingArea = editingArea
                if (editingArea != null && editingArea.isShown) {
                    // A null listener yields null, which is not equal to false, so the gesture is
                    // not consumed then; a touch inside the area never asks the listener.
                    if (!isTouchInside(event, editingArea)) {
                        //还在编辑区域时，点击外面优先拦截然后自行处理
                        consumeOutsideGesture = outsideEditingAreaListener?.onOutsideEditingArea() == false
                    }
                    if (consumeOutsideGesture) {
                        return true
                    }
                } else {
                    //编辑区无效时，检查当前获得焦点的输入框
                    val focusedEditText = findFocus()
                    // After focus is cleared the down event is still dispatched to the children,
                    // so the same tap also reaches whatever view it landed on.
                    if (focusedEditText is EditText && !isTouchInside(event, focusedEditText)) {
                        //点击的区域超出焦点输入框，清除焦点并隐藏键盘
                        focusedEditText.clearFocus()
                        KeyboardUtils.hideSoftInput(focusedEditText)
                    }
                }
            }
        }

        if (consumeOutsideGesture) {
            when (event.actionMasked) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> consumeOutsideGesture = false
            }
            return true //吃掉本次手势所有的事件，防止列表、图片区域乱动
        }

        return super.dispatchTouchEvent(event)
    }


    private fun isTouchInside(event: MotionEvent, targetView: View): Boolean {
        val touchPoint = Rect()
        // A view with no visible part on screen counts as outside; raw coordinates are compared
        // because the rect is in screen space.
        return if (targetView.getGlobalVisibleRect(touchPoint)) touchPoint.contains(
            event.rawX.toInt(),
            event.rawY.toInt()
        ) else false
    }

    /**
     * 设置编辑区域.
     */
    fun setEditingArea(view: View, listener: OnOutsideEditingAreaListener) {
        editingArea = view
        outsideEditingAreaListener = listener
    }

    interface OnOutsideEditingAreaListener {
        /**
         * 点击外面编辑区域，自行处理 UI
         * @return true-事件继续分发，false-拦截本次手势
         */
        fun onOutsideEditingArea() : Boolean
    }
}

/*
 * Lets an image view be dragged inside its parent and snap to the nearer side edge on release. The
 * touch handler stores a target in wantLeft and wantTop and then calls layout. The layout override
 * places the view there on every later pass, so a relayout of the parent keeps the dragged spot.
 */
package com.dorritro.ai.assistant.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * 可拖动的图片
 */
class DragImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var hasDrag = false
    /** 按下时触摸点的x,y */
    private var downX = 0
    private var downY = 0
    /** 父容器的宽和高 */
    private var parentWidth = 0
    private var parentHeight = 0

    /**
     * 想要设定的这个view位置(在layout中使用)
     */
    private var wantLeft = -1
    private var wantTop = -1

    override fun layout(l: Int, t: Int, r: Int, b: Int) {
        // Negative values mean no position is stored yet, so the first pass keeps the given bounds
        // and records them.
        if(wantLeft < 0 || wantTop < 0) {//第一次使用初始指定的位置
            wantLeft = l
            wantTop = t
            super.layout(l, t, r, b)
        }else{//第一次之后使用，即可以使用滑动的距离
            // Later passes ignore the given bounds and only cap the stored position so the right
            // and bottom edges stay inside the parent.
            wantTop = Math.min(wantTop, ((parent as View).height - height))
            wantLeft = Math.min(wantLeft, ((parent as View).width - width))
            super.layout(wantLeft, wantTop, wantLeft + width, wantTop + height)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                hasDrag = false
                //取得按下时的坐标
                downX = event.x.toInt()
                downY = event.y.toInt()
                //获得父容器的宽高
                parentWidth = (parent as View).width
                parentHeight = (parent as View).height
            }
            MotionEvent.ACTION_MOVE -> {
                //判断是否拖动了
                if (!hasDrag && abs(event.x.toInt() - downX) <= 10 && abs(event.y.toInt() - downY) <= 10) {
                    return super.onTouchEvent(event);
                }

                //移动过程中的坐标
                val tempLeft = left + event.x.toInt()
                val tempTop = top + event.y.toInt()
                //考虑边界的问题
                var newLeft = max(tempLeft - width / 2, 0)
                var newTop = max(tempTop - height / 2, 0)
                newLeft = min(newLeft, parentWidth - width)
                newTop = min(newTop, parentHeight - height)
                //得到并设置新的坐标
                val newRight = newLeft + width
                val newBottom = newTop + height
                hasDrag = true
                //布局重绘，即重新放置位置
                wantLeft = newLeft
                wantTop = newTop
                layout(newLeft, newTop, newRight, newBottom)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (hasDrag) {
                    isPressed = false
                    wantTop = top
                    // Snaps to whichever side gap is smaller. In a parent 1000 wide, a view 100
                    // wide at left 300 (right 400) has gaps of 300 and 600, so it goes to 0.
                    wantLeft = if (left < parentWidth - right) {
                        0
                    } else {
                        parentWidth - width
                    }
                    // The arguments are ignored here because wantLeft is already set, so this
                    // applies the snapped position.
                    layout(left, top, right, bottom)
                }
            }
        }
        return super.onTouchEvent(event);
    }

}

/*
 * A TextView that scrolls its own text by touch when it has more lines than maxLines, and decides
 * on each move whether its parent may take over the gesture. Dragging up blocks the parent until
 * the text is within 5 pixels of its bottom limit, and dragging down blocks it until the text is
 * back at the top. A touch ending within 5 pixels of its start calls listener.
 */
package com.dorritro.framework.widget

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

class ScrollTextView : AppCompatTextView {
    private var startY = 0f
    private var lastScrollY = 0f

    var listener: (()->Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // TextView's onTouchEvent forwards touches to this movement method, which does the actual
        // scrolling.
        movementMethod = ScrollingMovementMethod.getInstance()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        scrollTo(0, 0)
        super.onWindowVisibilityChanged(visibility)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When all lines fit, returning false leaves the whole gesture to the parent, and the tap
        // listener is never called.
        if (lineCount <= maxLines) {
            return false
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                //记录按下的y值
                lastScrollY = event.rawY
                startY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                // Maximum scroll offset in pixels: lineHeight 40 with 10 lines and maxLines 4
                // gives 400 - 160 = 240.
                val s = (lineHeight * lineCount) - (lineHeight * maxLines)
                //移动距离
                val targetY = lastScrollY - event.rawY
                if (targetY > 0) {//上移
                    val offScrollY = scrollY//滚动偏移量
                    if (Math.abs(s - offScrollY) < 5) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }

                } else if (targetY < 0) {//下移
                    val offScrollY = scrollY//滚动偏移量
                    //已滚动到顶部时交还事件给父控件
                    if (offScrollY == 0) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
                lastScrollY = event.rawY
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
                if (Math.abs(event.rawY - startY) < 5) {
                    listener?.invoke()
                }
            }
            else -> parent.requestDisallowInterceptTouchEvent(false)
        }
        return super.onTouchEvent(event)
    }

}

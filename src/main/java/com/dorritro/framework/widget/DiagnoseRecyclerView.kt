/*
 * Reports the on-screen adapter range of a RecyclerView with a LinearLayoutManager as a start
 * position and count. Partly shown edge items are dropped when their view is taller than twice the
 * screen height. With any other layout manager the result stays at start 0, count 0.
 */
package com.dorritro.framework.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils

class DiagnoseRecyclerView : RecyclerView {

    /**
     * Threshold in pixels, computed on first use from the screen height.
     */
    private val moreHeight: Int by lazy { 2 * ScreenUtils.getScreenHeight() }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(
            context, attr, defStyle
    )

    fun getChangedBean(): UpdatePosition {
        var changedBean = UpdatePosition(0, 0)
        if (layoutManager is LinearLayoutManager) {
            val manager = layoutManager as LinearLayoutManager
            val firstVisibleItemPosition = manager.findFirstVisibleItemPosition() //第一个可见位置
            val lastVisibleItemPosition = manager.findLastVisibleItemPosition() //最后一个可见位置
            val firstVisibleItem = manager.findFirstCompletelyVisibleItemPosition() //第一个完全可见位置
            val lastVisibleItem = manager.findLastCompletelyVisibleItemPosition() //最后一个完全可见位置

            changedBean.apply {
                start = firstVisibleItemPosition
                count = lastVisibleItemPosition - firstVisibleItemPosition + 1
            }

            // Both -1 means no item is fully visible, for example when one tall item fills the
            // viewport, so each edge item is tested directly. The last item is skipped when it
            // equals the first, so it is not removed twice.
            if (firstVisibleItem == -1 && lastVisibleItem == -1) {
                if (firstVisibleItemPosition != -1) {
                    if (checkMoreHeight(firstVisibleItemPosition, manager)) {
                        changedBean.start++
                        changedBean.count--
                    }
                }
                if (lastVisibleItemPosition != -1 && lastVisibleItemPosition != firstVisibleItemPosition) {

                    if (checkMoreHeight(lastVisibleItemPosition, manager)) {
                        changedBean.count--
                    }
                }
            } else {
                // Example: visible 3..7 and fully visible 4..6 give start 3, count 5; if item 3 is
                // taller than the threshold, this becomes start 4, count 4.
                if (firstVisibleItemPosition < firstVisibleItem) {
                    if (checkMoreHeight(firstVisibleItemPosition, manager)) {
                        changedBean.start++
                        changedBean.count--
                    }
                }
                if (lastVisibleItemPosition > lastVisibleItem) {
                    if (checkMoreHeight(lastVisibleItemPosition, manager)) {
                        changedBean.count--
                    }
                }
            }
        }
        return changedBean
    }

    /**
     * 检测当前item的高度是否超过两倍屏幕高度
     */
    private fun checkMoreHeight(p: Int, lm: LayoutManager): Boolean {
        val view: View? = lm.findViewByPosition(p)
        // A position with no laid-out view counts as height 0, so it is never treated as tall.
        return (view?.height ?: 0) > moreHeight
    }

    data class UpdatePosition(
        var start: Int,
        var count: Int
    )

}

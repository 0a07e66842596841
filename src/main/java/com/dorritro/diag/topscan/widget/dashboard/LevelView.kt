/*
 * Shows a ten-segment level bar that touches can set. Segment n, counted from 1, is activated when
 * the level exceeds n - 1, so level n lights the first n segments. Any assignment to level, from
 * code or a touch, runs updateUI. updateUI returns early when the level is unchanged; otherwise it
 * refreshes the segments, notifies callback and plays haptic feedback.
 */
package com.dorritro.diag.topscan.widget.dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorritro.diag.topscan.R

class LevelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var item1: ImageView
    private lateinit var item2: ImageView
    private lateinit var item3: ImageView
    private lateinit var item4: ImageView
    private lateinit var item5: ImageView
    private lateinit var item6: ImageView
    private lateinit var item7: ImageView
    private lateinit var item8: ImageView
    private lateinit var item9: ImageView
    private lateinit var item10: ImageView

    /**
     * Starts unequal to every level, so the level = 10 in init sets the segment state at
     * construction.
     */
    private var updateLevel = -1
    var level = 10
        set(value) {
            field = value
            updateUI()
        }

    /**
     * Fires only when the level actually changes. It is still null during init, so the initial
     * level is never reported.
     */
    var callback: ((level: Int) -> Unit)? = null

    init {
        inflate(context, R.layout.layout_level, this)
        item1 = findViewById(R.id.level_item1)
        item2 = findViewById(R.id.level_item2)
        item3 = findViewById(R.id.level_item3)
        item4 = findViewById(R.id.level_item4)
        item5 = findViewById(R.id.level_item5)
        item6 = findViewById(R.id.level_item6)
        item7 = findViewById(R.id.level_item7)
        item8 = findViewById(R.id.level_item8)
        item9 = findViewById(R.id.level_item9)
        item10 = findViewById(R.id.level_item10)
        // Must come after the findViewById calls, because the setter's updateUI reads the segment
        // views.
        level = 10
    }

    private fun updateUI() {
        if (updateLevel == level) {
            return
        }
        updateLevel = level
        item1.isActivated = level > 0
        item2.isActivated = level > 1
        item3.isActivated = level > 2
        item4.isActivated = level > 3
        item5.isActivated = level > 4
        item6.isActivated = level > 5
        item7.isActivated = level > 6
        item8.isActivated = level > 7
        item9.isActivated = level > 8
        item10.isActivated = level > 9
        callback?.invoke(level)
        // Exceptions from haptic feedback are swallowed so that a level change is never
        // interrupted by them.
        try {
            performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        } catch (ignored: Exception) {
        }
    }

    /**
     * 处理点击更新档位
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Maps the touch x to one of ten equal-width bands. x at or left of 0 gives level 0, and
        // the last band or beyond gives 10. Example: width 500, x 230 gives 10*230/500 = 4.6, so
        // index 4 and level 5.
        val index: Int
        if (event.x <= 0) {
            index = -1
        } else if (10 * event.x / width > 9) {
            index = 9
        } else {
            index = (10 * event.x / width).toInt()
        }
        // Both press and drag set the level and consume the event. Other actions, such as release,
        // fall through to the default handling.
        if (event.action == MotionEvent.ACTION_DOWN) {
            level = index + 1
            return true
        }
        if (event.action == MotionEvent.ACTION_MOVE) {
            level = index + 1
            return true
        }
        return super.onTouchEvent(event)
    }
}

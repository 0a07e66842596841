/*
 * Clips an image view's drawing to a rectangle whose rounded corners are chosen by a bit mask, and
 * draws unclipped when the radius is not positive.
 */
package com.dorritro.ai.assistant.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.dorritro.ai.assistant.R

/**
 * 圆角图片：round_radius 为圆角半径，round_position 选择圆角的位置
 * （1 左上、2 右上、4 右下、8 左下，可相加；0 表示四个角）。
 */
class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val radius: Float
    private val position: Int
    private val path = Path()
    private val rect = RectF()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView)
        radius = a.getDimension(R.styleable.RoundImageView_round_radius, 0f)
        position = a.getInt(R.styleable.RoundImageView_round_position, 0)
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        if (radius <= 0f) {
            super.onDraw(canvas)
            return
        }
        val all = position == 0
        // Kotlin's infix and binds tighter than !=, so this tests one bit. For example, position 3
        // rounds the top-left and top-right corners, and position 16 rounds none.
        fun r(flag: Int) = if (all || position and flag != 0) radius else 0f
        // addRoundRect takes x and y radius pairs clockwise from the top-left, so flags 1, 2, 4
        // and 8 map to the top-left, top-right, bottom-right and bottom-left corners.
        val radii = floatArrayOf(r(1), r(1), r(2), r(2), r(4), r(4), r(8), r(8))
        // Rebuilt on every draw from the current size, reusing the same Path and RectF instead of
        // allocating new ones.
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        path.reset()
        path.addRoundRect(rect, radii, Path.Direction.CW)
        // Saving first lets restoreToCount drop the clip, so later drawing on this canvas is not
        // clipped.
        val save = canvas.save()
        canvas.clipPath(path)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}

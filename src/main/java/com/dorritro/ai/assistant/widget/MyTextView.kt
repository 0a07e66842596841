/*
 * Resizes a TextView's compound drawables once, while the view is constructed, from height
 * attributes. Each drawable gets its own side's height, or the shared height when its side has
 * none, and its width is scaled to keep the drawable's proportions. The relative set is used when
 * start or end is present; otherwise the left and right set is sized.
 */
package com.dorritro.ai.assistant.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dorritro.ai.assistant.R

/**
 * 可指定四周图标高度的 TextView：drawableHeight 作用于所有图标，left/top/right/bottom/start/end_height
 * 单独指定某一侧；宽度按图标原比例缩放。未指定（0）时使用图标原尺寸。
 */
class MyTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Heights in pixels read from XML; 0 means unset.
     */
    private var drawableHeight = 0
    private var leftHeight = 0
    private var topHeight = 0
    private var rightHeight = 0
    private var bottomHeight = 0
    private var startHeight = 0
    private var endHeight = 0

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.MyTextView)
        drawableHeight = a.getDimensionPixelSize(R.styleable.MyTextView_drawableHeight, 0)
        leftHeight = a.getDimensionPixelSize(R.styleable.MyTextView_left_height, 0)
        topHeight = a.getDimensionPixelSize(R.styleable.MyTextView_top_height, 0)
        rightHeight = a.getDimensionPixelSize(R.styleable.MyTextView_right_height, 0)
        bottomHeight = a.getDimensionPixelSize(R.styleable.MyTextView_bottom_height, 0)
        startHeight = a.getDimensionPixelSize(R.styleable.MyTextView_start_height, 0)
        endHeight = a.getDimensionPixelSize(R.styleable.MyTextView_end_height, 0)
        a.recycle()
        // The superclass constructor has already applied the XML drawables, so they can be read
        // here.
        val relative = compoundDrawablesRelative
        // When start or end is set, the relative set is resized, and top and bottom go through it
        // too. The left and right heights are then ignored.
        if (relative[0] != null || relative[2] != null) {
            setCompoundDrawablesRelative(
                sized(relative[0], startHeight), sized(relative[1], topHeight),
                sized(relative[2], endHeight), sized(relative[3], bottomHeight)
            )
        } else {
            val d = compoundDrawables
            setCompoundDrawables(
                sized(d[0], leftHeight), sized(d[1], topHeight),
                sized(d[2], rightHeight), sized(d[3], bottomHeight)
            )
        }
    }

    private fun sized(drawable: Drawable?, sideHeight: Int): Drawable? {
        if (drawable == null) return null
        val h = if (sideHeight > 0) sideHeight else drawableHeight
        // setCompoundDrawables draws only within bounds the caller sets, so even unscaled
        // drawables get their intrinsic size here.
        if (h <= 0 || drawable.intrinsicHeight <= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        } else {
            // Uses integer math. For example, a 48x24 drawable at h = 12 gets width 48 * 12 / 24 =
            // 24, while a drawable with no intrinsic width becomes h by h.
            val w = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth * h / drawable.intrinsicHeight else h
            drawable.setBounds(0, 0, w, h)
        }
        return drawable
    }
}

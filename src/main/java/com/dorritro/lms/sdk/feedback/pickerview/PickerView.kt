/*
 * Holds the item list and a selected index; every change of selection goes through select, which
 * tells the listener and redraws. A drag only moves dragOffset, shifting all rows, until release
 * turns it into whole-row steps. setItems resets the selection to the first item and reports it at
 * once. An empty list makes drawing, touch and setSelectedItemPosition do nothing.
 */
package com.dorritro.lms.sdk.feedback.pickerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View

/**
 * A wheel of text items: the selected item sits in the middle row, drawn full strength, with
 * [VISIBLE_ROWS] rows in all. Dragging or the D-pad up/down keys move the selection; the D-pad
 * centre or Enter key calls [onConfirmListener].
 */
class PickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** What the picker shows: getText() is the row's label. */
    interface PickerItem {
        fun getText(): String?
    }

    fun interface OnItemSelectedListener<T> {
        fun onItemSelected(item: T)
    }

    private var items: List<PickerItem> = emptyList()
    private var listener: OnItemSelectedListener<PickerItem>? = null
    private var selected = 0
    /**
     * Pixels the finger has moved since the drag began, positive downward; added to every row's y
     * and reset to 0 on release.
     */
    private var dragOffset = 0f
    private var lastY = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 16f * resources.displayMetrics.scaledDensity
        color = Color.BLACK
    }

    var onConfirmListener: (() -> Unit)? = null

    init {
        isFocusable = true
    }

    fun setTextColor(color: Int) {
        paint.color = color
        invalidate()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : PickerItem> setItems(items: List<T>, listener: OnItemSelectedListener<T>?) {
        this.items = items
        // Kept with the element type erased; select hands it only elements of the list set in this
        // same call.
        this.listener = listener as OnItemSelectedListener<PickerItem>?
        selected = 0
        // The first item is reported at once, so the caller sees a selection without any user
        // action; an empty list reports nothing.
        if (items.isNotEmpty()) listener?.onItemSelected(items[0])
        requestLayout()
        invalidate()
    }

    fun setSelectedItemPosition(position: Int) {
        if (items.isEmpty()) return
        select(position.coerceIn(0, items.size - 1))
    }

    private fun select(position: Int) {
        selected = position
        listener?.onItemSelected(items[position])
        invalidate()
    }

    /**
     * For example, text of 48 px gives rows of 105.6 px, so onMeasure asks for about 528 px plus
     * padding for the five rows.
     */
    private fun rowHeight(): Float = paint.textSize * 2.2f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val h = (rowHeight() * VISIBLE_ROWS).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(h, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (items.isEmpty()) return
        val row = rowHeight()
        val centerY = height / 2f
        val baseAlpha = paint.alpha
        for (i in items.indices) {
            val y = centerY + (i - selected) * row + dragOffset
            if (y < -row || y > height + row) continue
            val distance = Math.abs(y - centerY) / row
            // Opacity falls 30% per row from the centre: 255 at the centre, 178 one row away, 102
            // two away, and 25 three away, clamped up to 40.
            paint.alpha = (255 * (1f - 0.3f * distance)).toInt().coerceIn(40, 255)
            val fm = paint.fontMetrics
            // Subtracting half of ascent plus descent puts the text's vertical middle on y.
            canvas.drawText(items[i].getText() ?: "", width / 2f, y - (fm.ascent + fm.descent) / 2, paint)
        }
        paint.alpha = baseAlpha
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (items.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = event.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                dragOffset += event.y - lastY
                lastY = event.y
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Dragging up moves to later items: an offset of -250 px with 100 px rows rounds
                // to 3 steps, and the result is then clamped to the list.
                val steps = Math.round(-dragOffset / rowHeight())
                dragOffset = 0f
                select((selected + steps).coerceIn(0, items.size - 1))
            }
        }
        return true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            // At either end the key is not consumed and goes on to the superclass.
            KeyEvent.KEYCODE_DPAD_UP -> if (selected > 0) { select(selected - 1); return true }
            KeyEvent.KEYCODE_DPAD_DOWN -> if (selected < items.size - 1) { select(selected + 1); return true }
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                onConfirmListener?.invoke()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        private const val VISIBLE_ROWS = 5
    }
}

/*
 * A press-to-talk button that drives recording through three callbacks and draws a live level
 * meter. onTouchEvent turns down, move and up gestures into onStart, onTouchUp and onStop,
 * tracking whether the finger is above the view. refreshPCM feeds sample blocks into a rolling
 * 24-entry level history, and onDraw paints the rounded background and, while recording, one bar
 * per entry. reset returns the view to idle without firing any callback.
 */
package com.dorritro.ai.assistant.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.dorritro.ai.assistant.R
import kotlin.math.abs
import kotlin.math.min

/**
 * 按住说话：按下开始录音，松开结束；手指上滑离开控件后松开为取消。
 * 录音时按 PCM 音量绘制波形条。
 */
class VoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val cornerRadius: Float
    /**
     * Fixed colours for the background, the bars while recording, and the bars while the finger is
     * in the cancel area.
     */
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFF2F3F5.toInt() }
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF3C7BFF.toInt() }
    private val cancelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFF22222.toInt() }
    private val rect = RectF()

    /** 最近的音量（0..1），从左到右绘制 */
    private val levels = FloatArray(24)
    /**
     * recording is true from ACTION_DOWN until release or reset. Both refreshPCM and the bar
     * drawing in onDraw depend on it.
     */
    private var recording = false
    private var cancelling = false

    private var onStart: (() -> Unit)? = null
    private var onStop: ((isCancel: Boolean) -> Unit)? = null
    private var onTouchUp: ((isCancel: Boolean) -> Unit)? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.VoiceView)
        cornerRadius = a.getDimension(R.styleable.VoiceView_cornerRadius, 0f)
        a.recycle()
    }

    fun setOnStartListener(listener: () -> Unit) {
        onStart = listener
    }

    /** 松开时回调，参数为是否取消 */
    fun setOnStopListener(listener: (isCancel: Boolean) -> Unit) {
        onStop = listener
    }

    /** 按住移动时回调，参数为当前是否处于取消区域（上滑离开控件） */
    fun setOnTouchUpListener(listener: (isCancel: Boolean) -> Unit) {
        onTouchUp = listener
    }

    fun refreshPCM(pcm: ShortArray) {
        if (!recording || pcm.isEmpty()) return
        var peak = 0
        // The level is the block's absolute peak divided by Short.MAX_VALUE, so a peak of 16384
        // gives about 0.5. min caps the -32768 case, whose absolute value of 32768 would slightly
        // exceed 1.
        for (s in pcm) peak = maxOf(peak, abs(s.toInt()))
        // Shifts the history one step left, dropping the oldest entry, so the newest value is
        // drawn at the right end.
        System.arraycopy(levels, 1, levels, 0, levels.size - 1)
        levels[levels.size - 1] = min(1f, peak / Short.MAX_VALUE.toFloat())
        // Unlike invalidate, postInvalidate may be called off the UI thread, so audio callbacks
        // can feed this method directly.
        postInvalidate()
    }

    fun reset() {
        recording = false
        cancelling = false
        levels.fill(0f)
        // Does not call onStop. After a reset during a gesture, later move and up events are
        // ignored because recording is false.
        isPressed = false
        invalidate()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled view returns false and does not consume the gesture.
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                recording = true
                cancelling = false
                levels.fill(0f)
                isPressed = true
                onStart?.invoke()
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> if (recording) {
                // Only moving above the top edge counts as cancel; sliding out sideways or below
                // the view does not.
                val cancel = event.y < 0
                // onTouchUp fires only when the cancel state flips, not on every move.
                if (cancel != cancelling) {
                    cancelling = cancel
                    onTouchUp?.invoke(cancel)
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (recording) {
                // A system ACTION_CANCEL, for example a parent taking over the gesture, always
                // counts as a cancel.
                val cancel = cancelling || event.actionMasked == MotionEvent.ACTION_CANCEL
                recording = false
                isPressed = false
                onStop?.invoke(cancel)
                invalidate()
            }
        }
        // Returning true for every event keeps the rest of the gesture coming to this view after
        // ACTION_DOWN.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, bgPaint)
        if (!recording) return
        val paint = if (cancelling) cancelPaint else barPaint
        // Splits the width into 49 equal slots: 24 bars, with gaps between them and at both ends.
        // For example, a 490 px view gets 10 px bars starting at 10, 30, and so on up to 470.
        val barW = width / (levels.size * 2f + 1)
        val mid = height / 2f
        for (i in levels.indices) {
            // Bars reach at most 60% of the height and are never shorter than barW, so silence
            // still shows a small square per entry.
            val h = maxOf(barW, levels[i] * height * 0.6f)
            val left = barW + i * barW * 2
            canvas.drawRect(left, mid - h / 2, left + barW, mid + h / 2, paint)
        }
    }
}

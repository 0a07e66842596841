/*
 * Draws a gauge from three images: a background scaled to the view width, a needle rotated about
 * the center, and a center cap. The speed range and arc come from XML attributes. setSpeed clamps
 * the target, maps both the current and target speed to angles, and animates the angle. Each frame
 * recomputes speed and speedCenter from the angle and redraws. The pivot is (width/2, width/2), so
 * the dial center sits half a width below the top. One animator is shared across calls, so each
 * setSpeed replaces the previous end callback and starts from the last animated speed.
 */
package com.dorritro.diag.topscan.widget.dashboard

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.dorritro.diag.topscan.R
import kotlin.math.roundToInt

class DashboardPressureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val bgDrawable by lazy {
        ContextCompat.getDrawable(context, R.mipmap.ic_dash_pressure_bg)!!
    }
    private val indicatorDrawable by lazy {
        ContextCompat.getDrawable(context, R.mipmap.ic_dash_pressure_indicator)!!
    }
    private val centerDrawable by lazy {
        ContextCompat.getDrawable(context, R.mipmap.ic_dash_pressure_center)!!
    }

    private val centerX : Float
        get() = width / 2f
    private val centerY : Float
        get() = centerX
    private val radius : Float
        get() = centerX

    /**
     * The defaults give an arc from 195 to 345 degrees.
     */
    private var START_ANGLE = 195f
    private var SWEEP_ANGLE = 150f
    private var MIN_ANGLE: Float = START_ANGLE
    private var MAX_ANGLE: Float = START_ANGLE + SWEEP_ANGLE

    private var dpi = 1

    private var _maxSpeed = 10f
    private var maxSpeed : Float
        get() = _maxSpeed
        set(value) {
            _maxSpeed = value
            invalidate()
        }
    private var _minSpeed = 0f
    private var minSpeed : Float
        get() = _minSpeed
        set(value) {
            _minSpeed = value
            invalidate()
        }
    /**
     * Initialized while minSpeed still holds 0; init resets it after the attributes are read.
     */
    var speed = minSpeed
        private set

    private var angle = START_ANGLE
    private val animator = ValueAnimator.ofFloat().apply {
        interpolator = AccelerateDecelerateInterpolator()
    }
    var speedDashed : Float = minSpeed
        private set
    var speedCenter : Float = 5f
        private set

    /**
     * Attributes are read first, so MIN_ANGLE, MAX_ANGLE and angle are recomputed from any
     * overridden START_ANGLE and SWEEP_ANGLE.
     */
    init {
        obtainStyledAttributes(attrs, defStyleAttr)
        speed = minSpeed
        speedDashed = minSpeed
        MIN_ANGLE = START_ANGLE
        MAX_ANGLE = START_ANGLE + SWEEP_ANGLE
        angle = MIN_ANGLE
        dpi = resources.displayMetrics.densityDpi
    }

    private fun obtainStyledAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DashboardPressureView,
            defStyleAttr,
            0
        )
        try {
            // Values are read by index, so they depend on the styleable's attribute order. An
            // exception skips the remaining attributes, which keep their defaults.
            maxSpeed = typedArray.getInt(0, maxSpeed.toInt()).toFloat()
            minSpeed = typedArray.getInt(1, minSpeed.toInt()).toFloat()
            START_ANGLE = typedArray.getInt(2, START_ANGLE.toInt()).toFloat()
            SWEEP_ANGLE = typedArray.getInt(3, SWEEP_ANGLE.toInt()).toFloat()
        } catch (e: Exception) {
        } finally {
            typedArray.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height keeps the background's aspect ratio: width 400 with an 800x500 image requests
        // 250, which resolveSize then limits by the parent's spec.
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val background = bgDrawable.toBitmap()
        setMeasuredDimension(
            widthSize,
            View.resolveSize(
                widthSize * background.height / background.width,
                heightMeasureSpec
            )
        )
    }

    override fun onDraw(canvas: Canvas) {
        renderDashBg(canvas)
        renderDashIndicator(canvas)
        renderDashCenter(canvas)
    }

    private fun renderDashBg(canvas: Canvas) {
        bgDrawable.setBounds(0, 0, width, height)
        bgDrawable.draw(canvas)
    }

    private fun renderDashCenter(canvas: Canvas) {
        // The cap's half-size is 8.75% of the width: width 400 gives 35, a 70-pixel square around
        // the center.
        val calc = (width * 0.0875f).roundToInt()
        centerDrawable.setBounds(
            (centerX - calc).roundToInt(),
            (centerY - calc).roundToInt(),
            (centerX + calc).roundToInt(),
            (centerY + calc).roundToInt()
        )
        centerDrawable.draw(canvas)
    }

    private fun renderDashIndicator(canvas: Canvas) {
        canvas.save()
        // The rotation is angle plus 90 around the center; at the start angle of 195 the canvas
        // turns 285 degrees.
        canvas.rotate(angle + 90, centerX, centerY)

        val top = (width * 0.16f).toInt()
        // Worked example at width 400: drawHeight 202.5 and drawWidth 185. left = (200 -
        // 92.5).toInt() = 107, plus -4, giving bounds 103..288 horizontally and 64..266
        // vertically.
        val drawHeight = width * 0.50625f
        val drawWidth = 222 * drawHeight / 243f
        // 整数截断后再加上水平偏移
        val left = (width / 2 - drawWidth / 2).toInt() + (width * -0.01f).roundToInt()

        indicatorDrawable.setBounds(
            left,
            top,
            drawWidth.toInt() + left,
            drawHeight.toInt() + top)
        indicatorDrawable.draw(canvas)
        canvas.restore()
    }

    private fun mapSpeedToAngle(speed: Float): Float {
        // With min 0, max 10, sweep 150 and start 195, speed 4 maps to 0.4 × 150 + 195 = 255
        // degrees.
        return (speed - minSpeed) / (maxSpeed - minSpeed) * SWEEP_ANGLE + MIN_ANGLE
    }

    private fun mapAngleToSpeed(angle: Float): Float {
        // Inverse of mapSpeedToAngle: 255 degrees gives back speed 4 with the same settings.
        return (angle - MIN_ANGLE) / SWEEP_ANGLE * (maxSpeed - minSpeed) + minSpeed
    }

    /**
     * d is the animation duration in milliseconds, and onEnd runs when the animation ends.
     */
    fun setSpeed(s: Float, d: Long, onEnd: (() -> Unit)? = null) {
        val finalS = when {
            s < minSpeed -> minSpeed
            s > maxSpeed -> maxSpeed
            else -> s
        }
        // Removing the old listeners keeps a previous call's onEnd and update handler from firing
        // for this animation.
        animator.removeAllListeners()
        animator.removeAllUpdateListeners()
        // Starts from the current speed, so an interrupted animation continues from where the
        // needle was.
        animator.setFloatValues(mapSpeedToAngle(speed), mapSpeedToAngle(finalS))
        animator.addUpdateListener {
            angle = it.animatedValue as Float
            speed = mapAngleToSpeed(angle)
            speedCenter = speed
            invalidate()
        }
        animator.addListener(
            object : Animator.AnimatorListener{
                override fun onAnimationCancel(p0: Animator) {

                }

                // ValueAnimator also calls onAnimationEnd after cancel, so detaching mid-animation
                // still runs onEnd.
                override fun onAnimationEnd(p0: Animator) {
                    onEnd?.invoke()
                }

                override fun onAnimationRepeat(p0: Animator) {

                }

                override fun onAnimationStart(p0: Animator) {

                }
            }
        )
        animator.duration = d
        animator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling on detach stops frame updates from invalidating a view that is no longer
        // attached.
        if (animator.isRunning) animator.cancel()
    }
}

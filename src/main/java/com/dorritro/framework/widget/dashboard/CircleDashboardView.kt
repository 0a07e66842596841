/*
 * Draws a circular gauge whose needle, filled arc and outer coloured bands follow an animated
 * angle, with ticks, labels and a separate centre value on top. setSpeed optionally widens the
 * range through updateRangeDynamically, clamps the value, then animates `angle` from the current
 * speed's angle to the target's angle. Each animation frame writes `angle` and `speed` and
 * invalidates, and onDraw reads `angle` through the render methods in a fixed back-to-front order.
 * The rectangles that the render methods draw into are computed only in onSizeChanged from the
 * view height and the border sizes. The centre number comes from setCenterSpeed and is independent
 * of the needle.
 */
package com.dorritro.framework.widget.dashboard

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SizeUtils
import com.dorritro.framework.module.R

import java.math.BigDecimal
import java.math.RoundingMode

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

class CircleDashboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Converts a dp value to pixels through SizeUtils; colorRes resolves a colour resource against
     * this view's context.
     */
    private fun d2x(tmpValue: Float): Float = SizeUtils.dp2px(tmpValue).toFloat()
    private fun colorRes(colorId: Int): Int = ContextCompat.getColor(context, colorId)

    // 动态计算中心点和半径
    private val centerX: Float get() = width / 2f
    private val centerY: Float get() = height / 2f
    /**
     * The radius is half the height, not of the width, and the layout geometry assumes centerY
     * equals radius, so `radius - rect.top` gives a distance from the centre.
     */
    private val radius: Float get() = height / 2f

    // 从角度转换到弧度
    private fun Float.toRadian() = this * (PI / 180f).toFloat()

    /**
     * Angles are in canvas degrees: 0 points right and positive turns clockwise because y grows
     * downward, so 135 is lower-left and a 270 sweep ends at 405, which is lower-right.
     */
    private var START_ANGLE = 135f
    private var SWEEP_ANGLE = 270f
    /**
     * These starting values are overwritten in init, which sets MIN_ANGLE to START_ANGLE and
     * MAX_ANGLE to START_ANGLE + SWEEP_ANGLE.
     */
    private var MIN_ANGLE = 120f
    private var MAX_ANGLE = -45f
    private var dpi: Int = 1

    /**
     * Tick lengths and paddings scale with the radius; for example, radius 200 gives major ticks
     * of 25 px (2 × 12.5) and a text padding of about 11.1 px.
     */
    private val majorTickSize get() = radius / 16.0f

    private val textBorderPadding get() = radius / 18.0f

    private val borderPadding get() = radius / 18.0f

    /**
     * Filled by setTheme from the voltage state.
     */
    private var startThemeColor = 0
    private var endThemeColor = 0


    private var startSecondThemeColor = 0
    private var endSecondThemeColor = 0

    /**
     * 1 selects the green theme, 2 the yellow theme, and any other value the red theme (see
     * setTheme).
     */
    private var _voltageState: Int = 1

    /**
     * The backing fields hold the value range. updateRangeDynamically and the metricText setter
     * write them directly, without going through the invalidating setters.
     */
    private var _maxSpeed = 10f

    private var _minSpeed = 0f


    /**
     * Both sizes are in pixels, and XML attributes can replace them.
     */
    private var _borderSize: Float = d2x(36f)

    private var _borderOutSize: Float = d2x(4f)

    /**
     * Start at opposite infinities so that the first value passed to updateRangeDynamically
     * becomes both the recorded max and the recorded min.
     */
    private var recordedMax = Float.NEGATIVE_INFINITY
    private var recordedMin = Float.POSITIVE_INFINITY
    /**
     * When true, setSpeed skips automatic range growth and a metricText change keeps the current
     * range.
     */
    private var isStaticRangeSet = false


    private var _metricText = "V"

    private var _secondText = ""

    private var _borderColor: Int = Color.parseColor("#402c47")


    private var _majorTickColor = Color.parseColor("#ffffff")

    private var _minorTickColor = Color.parseColor("#73797979")

    private var _textBorderAColor = Color.parseColor("#505359")

    private var _borderOutColor = Color.parseColor("#63d450")

    private var _indicatorColor = Color.parseColor("#ffffff")

    private var _textColor = Color.parseColor("#f5f5f5")

    /**
     * All rectangles are filled in onSizeChanged and are reused by the render methods on every
     * frame.
     */
    private val indicatorBorderRect = RectF()

    private val indicatorBackgroundBorderRect = RectF()

    private val inBorderRect = RectF()

    private val outBorderRect = RectF()

    /**
     * Scratch bounds shared by drawTextCentred and the level box in renderSpeedAndMetricText.
     */
    private val textBounds = Rect()
    private val textSpeedBounds = Rect()

    private val backgroundRect = RectF()

    /**
     * Current needle and fill angle in degrees, from MIN_ANGLE up to MAX_ANGLE. Only the animator
     * changes it after init.
     */
    private var angle = MIN_ANGLE

    // **************************** PAINTS ****************************

    // 背景样式
    private val paintBorderBackground = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        // The paint colours here are read once at construction, before the XML attributes are
        // applied. renderBorder and the other render methods reassign colours where they need the
        // current value.
        color = borderColor
        strokeWidth = borderSize
        strokeCap = Paint.Cap.BUTT
    }

    private val paintBackground = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        strokeCap = Paint.Cap.BUTT
    }

    private val paintInBorderBackground = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        color = textBorderAColor
        strokeWidth = 0f
        strokeCap = Paint.Cap.ROUND
    }

    private val paintInBorderStroke = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = colorRes(R.color.dashboard_in_stork)
        strokeWidth = d2x(1.5f)
        strokeCap = Paint.Cap.ROUND
    }

    private val paintOutBorder = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = borderOutColor
        // Half the width only until the borderOutSize setter runs in obtainStyledAttributes. That
        // setter applies the full width.
        strokeWidth = borderOutSize / 2
        strokeCap = Paint.Cap.BUTT
    }


    // 中心外圈填充效果
    private val paintBorderFill = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        // The SweepGradient set in renderBorderFill supplies the visible colours of this stroke.
        color = indicatorColor
        strokeWidth = borderSize
        strokeCap = Paint.Cap.BUTT
    }

    // 指示器
    private val paintIndicator = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        strokeWidth = d2x(6f)
        strokeCap = Paint.Cap.ROUND
    }

    private val paintLevelUnitTextStroke = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = d2x(0.75f)
        color = borderOutColor
    }

    // 主要刻度线
    private val paintMajorTick = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = majorTickColor
        strokeWidth = MAJOR_TICK_WIDTH
        strokeCap = Paint.Cap.BUTT
    }

    // 次要刻度线
    private val paintMinorTick = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = minorTickColor
        strokeWidth = MINOR_TICK_WIDTH
        strokeCap = Paint.Cap.BUTT
    }

    // 刻度文本
    private val paintTickText = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        // This colour is set only here, so the tick labels keep the default text colour.
        color = textColor
        textSize = 40f
    }

    // 中心文本
    private val paintSpeed = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = textColor
        textSize = 40f
    }

    // 用于指示器数值变化的动画
    private val animator: ValueAnimator = ValueAnimator.ofFloat()

    // 最大速度
    var maxSpeed: Float
        get() = _maxSpeed
        set(value) {
            // Changing the range only triggers a redraw. The needle keeps its angle until the next
            // setSpeed.
            _maxSpeed = value
            invalidate()
        }

    // 最小速度
    var minSpeed: Float
        get() = _minSpeed
        set(value) {
            _minSpeed = value
            invalidate()
        }

    // **************************** ATTRIBUTES ****************************

    // 当前的速度值，不一定是你设置的值，因为有动画过渡
    var speed: Float = 0.toFloat()
        /**
         * Derived from `angle` by mapAngleToSpeed on each animation frame, and used as the start
         * point of the next setSpeed animation.
         */
        private set

    /**
     * Assigned only in init in this class.
     */
    var speedDashed: Float = 0.0f
        private set


    private var borderSize: Float
        get() = _borderSize
        set(value) {
            // Only invalidates. The rectangles built from borderSize are recomputed only in
            // onSizeChanged, so a later change shifts stroke widths but not the arc positions.
            _borderSize = value
            invalidate()
        }


    private var voltageState: Int
        get() = _voltageState
        set(value) {
            _voltageState = value
            // Refreshes the four theme colours for the new state.
            setTheme()
        }


    private var borderOutSize: Float
        get() = _borderOutSize
        set(value) {
            _borderOutSize = value
            // Applies the full width, unlike the initial half width in the paint's construction.
            paintOutBorder.strokeWidth = _borderOutSize
            invalidate()
        }


    /**
     * 设置计量单位文本，单位改变时清空已记录的最大/最小值，
     * 未设置固定范围时恢复默认范围
     *
     * 例如：当前计量是 速度，那么你就可以设置 metricText 为 KM/H
     * 如果当前计量是 里程，所以你就可以设置 metricText 为 KM
     */
    var metricText: String
        get() = _metricText
        set(text) {
            // Clearing the recorded extremes makes the next automatic range grow from the next
            // value alone. The backing fields are reset without invalidate because invalidate is
            // called below.
            if (_metricText != text) {
                recordedMax = Float.NEGATIVE_INFINITY
                recordedMin = Float.POSITIVE_INFINITY
                if (!isStaticRangeSet) {
                    _maxSpeed = DEFAULT_MAX_SPEED
                    _minSpeed = DEFAULT_MIN_SPEED
                }
            }
            _metricText = text
            invalidate()
        }

    private var secondText: String
        get() = _secondText
        set(text) {
            // Only set from the XML attribute. A blank value hides the level box in
            // renderSpeedAndMetricText.
            _secondText = text
            invalidate()
        }

    private var borderColor: Int
        get() = _borderColor
        set(color) {
            _borderColor = color
            invalidate()
        }


    private var majorTickColor: Int
        get() = _majorTickColor
        set(color) {
            _majorTickColor = color
            // renderTicksAndLabels overwrites both tick paint colours with a resource on every
            // draw.
            paintMajorTick.color = color
            invalidate()
        }

    private var minorTickColor: Int
        get() = _minorTickColor
        set(color) {
            _minorTickColor = color
            invalidate()
        }

    private var textBorderAColor: Int
        get() = _textBorderAColor
        set(color) {
            _textBorderAColor = color
            invalidate()
        }

    private var borderOutColor: Int
        get() = _borderOutColor
        set(color) {
            _borderOutColor = color
            invalidate()
        }


    private var indicatorColor: Int
        get() = _indicatorColor
        set(color) {
            _indicatorColor = color
            invalidate()
        }

    private var textColor: Int
        get() = _textColor
        set(color) {
            _textColor = color
            invalidate()
        }

    // **************************** INIT ****************************

    init {
        // Attributes must be read first, because the lines below derive MIN_ANGLE and MAX_ANGLE
        // from the START_ANGLE and SWEEP_ANGLE that they may set.
        obtainStyledAttributes(attrs, defStyleAttr)

        animator.apply {
            interpolator = AccelerateDecelerateInterpolator()
        }

        speed = minSpeed
        speedDashed = minSpeed
        // With the defaults, MIN_ANGLE becomes 135 and MAX_ANGLE becomes 405.
        MIN_ANGLE = START_ANGLE
        MAX_ANGLE = MIN_ANGLE + SWEEP_ANGLE
        angle = MIN_ANGLE

        dpi = context.resources.displayMetrics.densityDpi

    }

    /**
     * 读取配置文件里的各种属性
     */
    @SuppressLint("Recycle")
    private fun obtainStyledAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        // The typed array is released in the finally block below.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.CircleDashboardView, defStyleAttr, 0)
        try {
            // Each default is the current value, so a missing attribute leaves the field
            // unchanged. The range and angles are read as integers, so fractional XML values are
            // not kept.
            maxSpeed = typedArray.getInt(
                R.styleable.CircleDashboardView_circle_dashboard_maxSpeed,
                maxSpeed.toInt()
            ).toFloat()
            minSpeed = typedArray.getInt(
                R.styleable.CircleDashboardView_circle_dashboard_minSpeed,
                minSpeed.toInt()
            ).toFloat()
            START_ANGLE = typedArray.getInt(
                R.styleable.CircleDashboardView_circle_dashboard_startAngle,
                START_ANGLE.toInt()
            ).toFloat()
            SWEEP_ANGLE = typedArray.getInt(
                R.styleable.CircleDashboardView_circle_dashboard_sweepAngle,
                SWEEP_ANGLE.toInt()
            ).toFloat()
            // These assignments go through the setters, so the paint stroke widths and
            // invalidation follow them.
            borderSize = typedArray.getDimension(R.styleable.CircleDashboardView_circle_dashboard_borderSize, borderSize)
            borderOutSize = typedArray.getDimension(R.styleable.CircleDashboardView_circle_dashboard_borderOutSize, borderOutSize)
            // Assigns the backing field directly, so the range reset in the metricText setter does
            // not run during construction.
            _metricText = typedArray.getString(R.styleable.CircleDashboardView_circle_dashboard_metricText) ?: _metricText
            secondText = typedArray.getString(R.styleable.CircleDashboardView_circle_dashboard_secondText) ?: secondText
            borderColor = typedArray.getColor(R.styleable.CircleDashboardView_circle_dashboard_borderColor, borderColor)
            indicatorColor = typedArray.getColor(R.styleable.CircleDashboardView_circle_dashboard_indicatorColor, indicatorColor)
            textColor = typedArray.getColor(R.styleable.CircleDashboardView_circle_dashboard_textColor, textColor)
            // An exception anywhere in this block is swallowed, and the attributes after the
            // failing one keep their defaults.
            voltageState = typedArray.getInteger(R.styleable.CircleDashboardView_circle_dashboard_state, 1)
        } catch (ex: Exception) {
        } finally {
            // Runs whether or not reading failed.
            typedArray.recycle()
        }
    }

    // **************************** OVERRIDE METHOD ****************************

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Integer division happens before the conversion, so height 401 gives 40. For height 400
        // (radius 200) the two paddings are 40 and 40 − 6.25 = 33.75.
        val indicatorOffsetPadding = (height / 10).toFloat()
        val indicatorBackgroundOffsetPadding = (height / 10).toFloat() - radius / 32f

        // With height 400, width 400 and borderSize 36, this gives 58..342, so the arc centre line
        // sits at 142 px from the centre. The background rectangle below has the same bounds.
        indicatorBorderRect.set(
            centerX - radius + borderSize / 2 + indicatorOffsetPadding,
            centerY - radius + borderSize / 2 + indicatorOffsetPadding,
            centerX + radius - borderSize / 2 - indicatorOffsetPadding,
            centerY + radius - borderSize / 2 - indicatorOffsetPadding)

        indicatorBackgroundBorderRect.set(
            centerX - radius + borderSize / 2 + indicatorOffsetPadding,
            centerY - radius + borderSize / 2 + indicatorOffsetPadding,
            centerX + radius - borderSize / 2 - indicatorOffsetPadding,
            centerY + radius - borderSize / 2 - indicatorOffsetPadding)

        // The outer band rectangle is slightly larger: with borderOutSize 4 it starts at 35.75,
        // about 164 px from the centre. Ticks start on this line.
        outBorderRect.set(
            centerX - radius + borderOutSize / 2 + indicatorBackgroundOffsetPadding,
            centerY - radius + borderOutSize / 2 + indicatorBackgroundOffsetPadding,
            centerX + radius - borderOutSize / 2 - indicatorBackgroundOffsetPadding,
            centerY + radius - borderOutSize / 2 - indicatorBackgroundOffsetPadding)

        // The inner disk sits inside the arc stroke plus the text padding: 58 + 18 + 11.1 ≈ 87.1
        // in the example.
        inBorderRect.set(indicatorBorderRect.left + borderSize / 2 + textBorderPadding,
            indicatorBorderRect.top + borderSize / 2 + textBorderPadding,
            indicatorBorderRect.right - borderSize / 2 - textBorderPadding,
            indicatorBorderRect.bottom - borderSize / 2 - textBorderPadding)

        // Bounds the full-size background disk.
        backgroundRect.set(centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius)
    }

    override fun onDraw(canvas: Canvas) {
        // Order matters: each later call paints over the earlier ones, so the ticks, outer bands
        // and centre text stay on top of the arcs.
        renderBackground(canvas)
        renderTextBorder(canvas)
        renderBorder(canvas)
        renderBorderFill(canvas)
        renderIndicator(canvas)
        renderTicksAndLabels(canvas)
        renderBorderOut(canvas)
        renderSpeedAndMetricText(canvas)
    }

    // **************************** RENDER METHODS ****************************

    private fun renderBackground(canvas: Canvas) {
        // Flat dashboard_bg out to 95% of the radius, then a thin ring through the two stroke
        // colours at the rim. CLAMP keeps the edge colour beyond the radius.
        paintBackground.shader = RadialGradient(
            centerX,
            centerY,
            radius.toFloat(),
            intArrayOf(colorRes(R.color.dashboard_bg),
                colorRes(R.color.dashboard_bg),
                colorRes(R.color.dashboard_bg_stroke),
                colorRes(R.color.dashboard_bg_stroke_out),
                colorRes(R.color.dashboard_bg_stroke_out)),
            floatArrayOf(0.0f,
                0.95f,
                0.96f,
                0.99f,
                1.0f),
            Shader.TileMode.CLAMP)

        // useCenter with a 360° sweep draws a filled full disk.
        canvas.drawArc(backgroundRect, 0f, 360f, true, paintBackground)
    }

    private fun renderTextBorder(canvas: Canvas) {
        // The gradient runs from the centre colour to dashboard_bg at half the radius. The inner
        // disk can extend past that point, where CLAMP keeps the outer colour.
        paintInBorderBackground.shader = RadialGradient(
            centerX,
            centerY,
            radius / 2.0f,
            colorRes(R.color.dashboard_in_color),
            colorRes(R.color.dashboard_bg),
            Shader.TileMode.CLAMP)
        canvas.drawArc(inBorderRect, 0f, 360f, true, paintInBorderBackground)
        canvas.drawArc(inBorderRect, 0f, 360f, false, paintInBorderStroke)
    }

    private fun renderIndicator(canvas: Canvas) {
        paintIndicator.color = indicatorColor
        paintIndicator.strokeWidth = d2x(6f)

        // `radius - indicatorBorderRect.top` is the arc's centre-line radius, so this horizontal
        // segment spans the arc stroke exactly: 160 down to 124 px in the example.
        var indicatorStartX = centerX + (radius - indicatorBorderRect.top + borderSize / 2)
        var indicatorStartY = 0f + centerY
        var indicatorStopX = centerX + ((radius - indicatorBorderRect.top) - (borderSize / 2))
        var indicatorStopY = 0f + centerY

        canvas.save()
        // Rotating the canvas by `angle` turns the horizontal segment to the needle's direction.
        // save and restore keep the rotation from affecting later drawing.
        canvas.rotate(angle + 0, centerX, centerY)
        canvas.drawLine(indicatorStartX, indicatorStartY, indicatorStopX, indicatorStopY, paintIndicator)
        canvas.restore()
    }

    private fun renderBorder(canvas: Canvas) {
        paintBorderBackground.color = borderColor
        // The background track is wider than the fill stroke by borderPadding, so it shows as a
        // rim around the fill.
        paintBorderBackground.strokeWidth = borderSize + borderPadding
        canvas.drawArc(indicatorBackgroundBorderRect, START_ANGLE, SWEEP_ANGLE, false, paintBorderBackground)
    }

    private fun renderBorderOut(canvas: Canvas) {
        // The outer bands appear only once the needle has moved past the minimum angle.
        if (angle > MIN_ANGLE) {
            paintOutBorder.color = colorRes(R.color.dashboard_major_tick)

            val startRotation = START_ANGLE + 0f

            canvas.save()
            canvas.rotate(startRotation, centerX, centerY)
            // Full-length base band. The canvas is rotated so that arc angle 0 is the gauge start.
            canvas.drawArc(outBorderRect, 0f, SWEEP_ANGLE, false, paintOutBorder)
            canvas.restore()

            paintOutBorder.shader = null

            paintOutBorder.color = colorRes(R.color.dashboard_vol_yellow_end) // 80%
            canvas.save()
            canvas.rotate(startRotation, centerX, centerY)
            // Yellow covers 80–90% of the sweep: 216° to 243° after the start when the sweep is
            // 270°.
            canvas.drawArc(outBorderRect, (MAX_ANGLE - MIN_ANGLE) * 0.8f, (MAX_ANGLE - MIN_ANGLE) * 0.1f, false, paintOutBorder)
            canvas.restore()

            paintOutBorder.color = colorRes(R.color.dashboard_vol_red_end)
            canvas.save()
            canvas.rotate(startRotation, centerX, centerY)
            // Red covers the last 10%: 243° to 270°.
            canvas.drawArc(outBorderRect, (MAX_ANGLE - MIN_ANGLE) * 0.9f, (MAX_ANGLE - MIN_ANGLE) * 0.1f, false, paintOutBorder)
            canvas.restore()
        }
    }

    private fun renderBorderFill(canvas: Canvas) {
        // Gradient positions are fractions of a full turn, so the end colour is reached at 0.75 ×
        // 360 = 270°, which matches the default sweep once the canvas is rotated to the start.
        paintBorderFill.shader = SweepGradient(
            centerX,
            centerY,
            intArrayOf(colorRes(R.color.dashboard_circle_start),
                colorRes(R.color.dashboard_circle_center),
                colorRes(R.color.dashboard_circle_end)),
            floatArrayOf(0.0f,
                0.3f,
            0.75f))
        paintBorderFill.strokeWidth = borderSize

        val startRotation = START_ANGLE + 0f

        canvas.save()
        // Rotating first aligns the gradient's 0° with START_ANGLE, so the colours are fixed to
        // the gauge and do not shift with the needle.
        canvas.rotate(startRotation, centerX, centerY)
        // The fill length equals the needle's travel from the start. It is zero at the minimum, so
        // nothing shows.
        canvas.drawArc(indicatorBorderRect, 0f, angle - MIN_ANGLE, false, paintBorderFill)
        canvas.restore()
    }

    private fun setTheme() {
        // Only 1 and 2 are matched explicitly. Every other state, including 0 and negative values,
        // falls to red.
        when (voltageState) {
            1 -> { //绿色
                startThemeColor = colorRes(R.color.dashboard_vol_green_start)
                endThemeColor = colorRes(R.color.dashboard_vol_green_end)
                startSecondThemeColor = colorRes(R.color.dashboard_vol_green_start_second)
                endSecondThemeColor = colorRes(R.color.dashboard_vol_green_end_second)
            }
            2 -> { //黄色
                startThemeColor = colorRes(R.color.dashboard_vol_yellow_start)
                endThemeColor = colorRes(R.color.dashboard_vol_yellow_end)
                startSecondThemeColor = colorRes(R.color.dashboard_vol_yellow_start_second)
                endSecondThemeColor = colorRes(R.color.dashboard_vol_yellow_end_second)
            }
            else -> { //红色
                startThemeColor = colorRes(R.color.dashboard_vol_red_start)
                endThemeColor = colorRes(R.color.dashboard_vol_red_end)
                startSecondThemeColor = colorRes(R.color.dashboard_vol_red_start_second)
                endSecondThemeColor = colorRes(R.color.dashboard_vol_red_end_second)
            }
        }
    }

    private fun renderSpeedAndMetricText(canvas: Canvas) {
        paintSpeed.color = textColor
        // Shows speedCenter from setCenterSpeed, not the animated speed.
        var speed = formatValueToString(speedCenter)
        // The text size shrinks with the string length: with radius 200, "12.5" gets 50 px and
        // "1234.567" (8 characters) gets 200 / 8 × 1.4 = 35 px.
        if (speed.length in 0..2) {
            paintSpeed.textSize = radius / 3f
        } else if (speed.length in 3..6) {
            paintSpeed.textSize = radius / 4f
        } else {
            paintSpeed.textSize = radius / speed.length * 1.4f
        }

        paintSpeed.getTextBounds(speed, 0, speed.length, textSpeedBounds)
        // Subtracting the exact centre of the glyph bounds centres the string's box on the view
        // centre instead of placing its baseline there.
        canvas.drawText(speed, centerX - textSpeedBounds.exactCenterX(), centerY - textSpeedBounds.exactCenterY(), paintSpeed)
        paintSpeed.textSize = radius / 12f

        if (secondText.isNotBlank()) {
            paintSpeed.textSize = radius / 16f
            paintSpeed.color = textColor
            val second = centerY + (centerY - inBorderRect.top) * 0.55f

            val levelPadding = d2x(4f)
            canvas.drawTextCentred(secondText, centerX, second, paintSpeed)
            // Must follow drawTextCentred, which fills the shared textBounds with this text's
            // bounds. The box adds 8 dp of horizontal padding and 4 dp of vertical padding on each
            // side.
            val levelRect = RectF(centerX - textBounds.width() / 2f - levelPadding * 2, second - textBounds.height() / 2f - levelPadding, centerX + textBounds.width() / 2f + levelPadding * 2, second + textBounds.height() / 2f + levelPadding)
            paintLevelUnitTextStroke.color = colorRes(R.color.dashboard_in_stork)
            canvas.drawRoundRect(levelRect, d2x(2f), d2x(2f), paintLevelUnitTextStroke)
        }
    }

    private fun renderTicksAndLabels(canvas: Canvas) {
        // 总范围
        val fullRange = maxSpeed - minSpeed
        // Stops drawing when max ≤ min. This avoids a zero or negative divisor in mapSpeedToAngle,
        // so an inverted range shows no ticks.
        if (fullRange <= 0f) return

        // 大格数量，范围超过 100 时加倍
        val majorCount = if (fullRange <= 5f) 10
        else if (fullRange <= 20f) 10
        else if (fullRange <= 100f) 10
        else 20

        val minorSubdivisions = 5 // 每个大格细分为 5 个次级格
        // Every range up to 100 uses 10 major steps and larger ranges use 20. Each step has 5
        // minor parts, giving 50 or 100 divisions.
        val totalMinorDivisions = majorCount * minorSubdivisions

        // 记录已绘制的大刻度角度，用于避免重叠/相近绘制
        val labeledAngles = mutableListOf<Float>()

        paintTickText.textSize = radius / 16f

        paintMajorTick.color = colorRes(R.color.dashboard_major_tick)
        paintMinorTick.color = colorRes(R.color.dashboard_major_tick)

        // The range is inclusive, so the end tick is drawn: for 0..10 there are 51 ticks, 0.2
        // apart and 5.4° apart.
        for (i in 0..totalMinorDivisions) {
            val frac = i.toFloat() / totalMinorDivisions.toFloat()
            val value = minSpeed + frac * fullRange
            // The hard-coded 5 must match minorSubdivisions, or the major ticks fall on the wrong
            // divisions.
            val isMajor = (i % 5 == 0) // 每 5 个细分刻度 -> 一个大刻度

            val tickAngle = mapSpeedToAngle(value)
            val radians = tickAngle.toRadian()

            if (isMajor) {
                // 绘制大刻度线
                canvas.save()
                canvas.rotate(tickAngle, centerX, centerY)
                // Ticks start on the outer band's radius and extend outward: majors reach twice
                // majorTickSize and minors reach once.
                val tickStart = radius - outBorderRect.top
                val tickEnd = tickStart + majorTickSize * 2
                canvas.drawLine(centerX + tickStart, centerY, centerX + tickEnd, centerY, paintMajorTick)
                canvas.restore()

                // 决定是否绘制文本：
                // — 总是绘制起点(0)和终点(total) 的文本（避免在终点被跳过）
                val isStart = (i == 0)
                val isEnd = (i == totalMinorDivisions)

                // 中间点也绘制（保证至少有一处中心标签）
                val isMiddle = (i == totalMinorDivisions / 2)

                // 其它大刻度文本：与已绘制标签或两端过近时跳过
                val minGapDegrees = 18f
                // With 10 majors over 270°, labels are 27° apart and all are drawn. With 20 majors
                // they are 13.5° apart, so every second label is skipped, and the one beside each
                // end is skipped as well.
                val tooCloseToLabel = labeledAngles.any { abs(it - tickAngle) < minGapDegrees }
                val tooCloseToEdges = (abs(tickAngle - MIN_ANGLE) < minGapDegrees ||
                        abs(tickAngle - MAX_ANGLE) < minGapDegrees)

                // The start, end and middle labels bypass the spacing checks but are still
                // recorded for later checks.
                val shouldDrawLabel = if (isStart || isEnd || isMiddle) {
                    true
                } else {
                    !tooCloseToLabel && !tooCloseToEdges
                }

                if (shouldDrawLabel) {
                    // Values of 1000 or more in magnitude are shortened: 2500 becomes "2.5k".
                    val valueText = if (abs(value) >= 1000f) {
                        val k = value / 1000f
                        formatValueToString(k) + "k"
                    } else {
                        formatValueToString(value)
                    }

                    // The outer edge of the fill stroke pulled in by radius/12: 142 + 18 − 16.7 ≈
                    // 143 px in the example.
                    val valueRadius = radius - indicatorBorderRect.top + borderSize / 2f - radius / 12
                    // Labels are placed with cos and sin instead of a canvas rotation, so the text
                    // stays upright.
                    val cx = centerX + valueRadius * cos(radians).toFloat()
                    val cy = centerY + valueRadius * sin(radians).toFloat()

                    canvas.drawTextCentred(valueText, cx, cy, paintTickText)

                    // Recorded so that the next major ticks can measure their gap from this label.
                    labeledAngles.add(tickAngle)
                }
            } else {
                // 绘制小刻度（细）
                canvas.save()
                // Minor ticks are half the major length and use the thinner paint.
                canvas.rotate(tickAngle, centerX, centerY)
                val tickStart = radius - outBorderRect.top
                val tickEnd = tickStart + majorTickSize
                canvas.drawLine(centerX + tickStart, centerY, centerX + tickEnd, centerY,
                    paintMinorTick)
                canvas.restore()
            }
        }
    }
    // **************************** LOGIC METHODS ****************************

    private fun mapSpeedToAngle(speed: Float): Float = MIN_ANGLE + (speed - minSpeed) / (maxSpeed - minSpeed) * SWEEP_ANGLE

    /**
     * mapSpeedToAngle maps a value linearly into the sweep and this function inverts it. For range
     * 0..10 with the defaults, 5 maps to 135 + 0.5 × 270 = 270°, straight up, and 270° maps back
     * to 5.
     */
    private fun mapAngleToSpeed(angle: Float): Float = minSpeed + (angle - MIN_ANGLE) / SWEEP_ANGLE * (maxSpeed - minSpeed)

    /**
     * Animates the needle to a value. It is clamped into the current range, which is first widened
     * automatically unless a fixed range was set. onSpeedEnd runs when the animation ends.
     */
    fun setSpeed(speedValue: Float, duration: Long, onSpeedEnd: (() -> Unit)? = null) {

        // Runs before the clamp so that, without a fixed range, a new value widens the range
        // instead of being cut off.
        if (!isStaticRangeSet) {
            updateRangeDynamically(speedValue)
        }

        // A value outside the range pins the needle at the nearer end.
        val newSpeed = when {
            speedValue < minSpeed -> minSpeed
            speedValue > maxSpeed -> maxSpeed
            else -> speedValue
        }

        // Drops the listeners from any earlier call, so only this call's onSpeedEnd stays
        // attached.
        animator.removeAllListeners()
        animator.removeAllUpdateListeners()
        // Starts from the current animated speed, so an interrupted move continues from where the
        // needle is. The start is remapped under the possibly widened range, so the needle can
        // jump when the range changes.
        animator.setFloatValues(mapSpeedToAngle(speed), mapSpeedToAngle(newSpeed))

        animator.addUpdateListener {
            // The animator produces angles and the speed is derived back from them, so the two
            // stay consistent on every frame.
            angle = it.animatedValue as Float
            speed = mapAngleToSpeed(angle)
            invalidate()
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            // Animator.cancel also calls onAnimationEnd, so this callback runs when the animation
            // is cancelled on detach as well.
            override fun onAnimationEnd(animation: Animator) {
                onSpeedEnd?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        // A duration of 0 makes the animator jump straight to the target angle.
        animator.duration = duration
        animator.start()
    }

    // **************************** GETTERS ****************************


    var speedCenter: Float = 0.0f
        private set

    /**
     * Sets only the centre text. The needle and arc are unaffected.
     */
    fun setCenterSpeed(vol: Float) {
        speedCenter = vol
        invalidate()
    }

    // **************************** Draw Text ****************************

    private fun Canvas.drawTextCentred(text: String, cx: Float, cy: Float, paint: Paint) {

        // The bounds are measured relative to the baseline origin, so subtracting their exact
        // centre centres the glyph box on (cx, cy). The result stays in the shared textBounds.
        paint.getTextBounds(text, 0, text.length, textBounds)
        drawText(text, cx - textBounds.exactCenterX(), cy - textBounds.exactCenterY(), paint)
    }

    // **************************** Companion Object ****************************

    companion object {
        /**
         * The range used at startup, by resetToDefaultRange, and after a metricText change when no
         * fixed range is set.
         */
        const val DEFAULT_MAX_SPEED = 10f
        const val DEFAULT_MIN_SPEED = 0f

        /**
         * Raw pixel widths, not scaled by density.
         */
        private const val MAJOR_TICK_WIDTH = 4f
        private const val MINOR_TICK_WIDTH = 3f

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops frame updates once the view leaves the window.
        if (animator != null && animator.isRunning) {
            animator.cancel()
        }
    }

    /**
     * The argument order is max, then min. The pair is not checked, and max ≤ min hides the ticks.
     * Both values are rounded to three decimals, and automatic range growth stops until
     * resetToDefaultRange.
     */
    fun setSpeedInterval(max: Float, min: Float) {
        isStaticRangeSet = true
        maxSpeed = formatRangeValue(max)
        minSpeed = formatRangeValue(min)
    }

    /**
     * Restores automatic ranging and clears the recorded extremes, so the next setSpeed builds the
     * range from that value alone.
     */
    fun resetToDefaultRange() {
        isStaticRangeSet = false
        recordedMax = Float.NEGATIVE_INFINITY
        recordedMin = Float.POSITIVE_INFINITY
        maxSpeed = formatRangeValue(DEFAULT_MAX_SPEED)
        minSpeed = formatRangeValue(DEFAULT_MIN_SPEED)
        invalidate()
    }

    /**
     * The range can only grow, because the recorded extremes never move inward until a reset or a
     * metricText change.
     */
    fun updateRangeDynamically(currentValue: Float) {
        recordedMax = max(recordedMax, currentValue)
        recordedMin = min(recordedMin, currentValue)

        // Pushes each end outward by 20% of its magnitude: a maximum of 12.34 gives 14.808, and a
        // minimum of 12.34 gives 9.872.
        var newMax = recordedMax + abs(recordedMax) * 0.2f
        var newMin = recordedMin - abs(recordedMin) * 0.2f

        // Extremes within [-1, 1] snap to ±2, so values 0 and 5 give the range −2..6 and a single
        // value of −0.5 gives −2..2.
        if (recordedMax >= -1f && recordedMax <= 1f) newMax = 2f
        if (recordedMin >= -1f && recordedMin <= 1f) newMin = -2f

        val formattedMax = formatRangeValue(newMax)
        val formattedMin = formatRangeValue(newMin)

        // Writes the backing fields to skip the setters' separate redraws, then invalidates once.
        _maxSpeed = formattedMax
        _minSpeed = formattedMin

        invalidate()
    }

    private fun formatRangeValue(value: Float): Float {
        // BigDecimal cannot hold infinity or NaN, so these values are returned unchanged.
        if (value.isInfinite() || value.isNaN()) return value
        return try {
            // Building from the float's string form keeps its short decimal form. Rounding to
            // three places turns 14.808001 into 14.808.
            BigDecimal(value.toString())
                .setScale(3, RoundingMode.HALF_UP)
                .stripTrailingZeros()
                .toFloat()
        } catch (e: Exception) {
            value
        }
    }

    private fun formatValueToString(value: Float): String {
        // Infinite and NaN values are shown as Kotlin prints them.
        if (value.isInfinite() || value.isNaN()) return value.toString()
        val bd = try {
            BigDecimal(value.toString())
                .setScale(3, RoundingMode.HALF_UP)
                .stripTrailingZeros()
        } catch (e: Exception) {
            return value.toString()
        }
        // Plain form avoids exponent notation: 1000 rounds to 1000.000, strips to 1E+3, and prints
        // as "1000". 2.0 prints as "2".
        return bd.toPlainString()
    }
}

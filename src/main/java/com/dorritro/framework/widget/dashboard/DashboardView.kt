/*
 * Draws a gauge: a gradient arc whose length follows an animated pointer, tick marks and labels
 * mapped across [minSpeed, maxSpeed], a centered value with unit and caption texts, and two 75°
 * side scales with their own ranges and animated fill levels. Construction reads XML attributes
 * into the properties first, and only then derives MIN_ANGLE and MAX_ANGLE from START_ANGLE and
 * SWEEP_ANGLE, so the angle mapping depends on that order. onSizeChanged builds the arc rectangles
 * from the view height, and onDraw paints the layers in sequence, later ones over earlier ones,
 * many of them reading those rectangles and the shared textBounds rect. setSpeed animates the
 * pointer angle and both side levels, while setCenterSpeed, setDashedSpeed and setSecondText
 * change shown values directly and request a redraw.
 */
package com.dorritro.framework.widget.dashboard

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
import com.dorritro.framework.widget.dashboard.tool.NumberTools
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin

class DashboardView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  companion object {
    /**
     * Tick stroke widths in raw pixels, not scaled by screen density.
     */
    private const val MINOR_TICK_WIDTH = 3F
    private const val MAJOR_TICK_WIDTH = 4F
  }

  /** 仪表盘开始角度 */
  private var START_ANGLE = 135F

  /** 仪表盘一共扫过的角度数 */
  private var SWEEP_ANGLE = 270F

  /** 开始扫过的角度 */
  private var MIN_ANGLE = 225F

  /** 结束扫过的角度  */
  private var MAX_ANGLE = -45F

  private var dpi = 1

  /** 电压值 */
  var speedCenter: Float = 0F
    private set

  /**
   * Value at the pointer, recomputed from angle on every animator frame through mapAngleToSpeed;
   * setSpeed starts its animation from this value, and init sets it to minSpeed.
   */
  var speed: Float = 0F
    private set

  /**
   * Starts at minSpeed in init and changes only through setDashedSpeed.
   */
  var speedDashed: Float = 0F
    private set
  /**
   * 电压差值时圆背景颜色开始
   */
  private var startThemeColor: Int = 0

  /**
   * 电压差值时圆背景颜色结束
   */
  private var endThemeColor: Int = 0

  /**
   * 电压差值时额外颜色
   */
  private var startSecondThemeColor: Int = 0

  /**
   * 电压差值时额外颜色
   */
  private var endSecondThemeColor: Int = 0

  /** 最小压差值  */
  private var minSpeed: Float = 0F
    set(value) {
      // Only invalidates: labels and mapping use the new bound on the next draw, but speed and
      // angle keep their old values.
      field = value
      invalidate()
    }

  /** 最大压差值  */
  private var maxSpeed: Float = 10F
    set(value) {
      field = value
      invalidate()
    }

  /** 电压状态，决定主题颜色   */
  private var voltageState: Int = 1
    set(value) {
      // setTheme picks four theme colors from the new state; obtainStyledAttributes always assigns
      // this property, so setTheme runs during construction even without the attribute, unless an
      // earlier read throws.
      field = value
      setTheme()
    }

  /** 单位文字  */
  var metricText: String = "km/h"
    set(value) {
      field = value
      invalidate()
    }

  /**
   * Fallbacks used when the describe and secondText attributes are absent.
   */
  private val _describe = "V"
  private val _secondText = "1000"


  /** 环形外围线厚度  */
  private var borderSize: Float = d2x(36F)
    set(value) {
      // onSizeChanged reads this to build the arc rectangles, so a later change alters stroke
      // widths but not the rectangles until the next size change.
      field = value
      invalidate()
    }

  /** 外部圆环线厚度  */
  private var borderOutSize: Float = d2x(4F)
    set(value) {
      // Half of this is the outer border stroke width, and outBorderRect is inset by half of it in
      // onSizeChanged.
      field = value
      invalidate()
    }

  /** 环形外围线颜色  */
  private var borderColor: Int = Color.parseColor("#402c47")
    set(value) {
      field = value
      invalidate()
    }

  /** 主刻度颜色  */
  private var majorTickColor: Int = Color.parseColor("#ffffff")
    set(value) {
      field = value
      invalidate()
    }

  /** 次刻度颜色  */
  private var minorTickColor: Int = Color.parseColor("#73797979")
    set(value) {
      field = value
      invalidate()
    }
  /** 周围文字背景颜色  */
  private var textBorderAColor: Int = Color.parseColor("#505359")
    set(value) {
      field = value
      invalidate()
    }

  private var borderOutColor: Int = Color.parseColor("#63d450")
    set(value) {
      field = value
      invalidate()
    }

  /** 指示器颜色  */
  private var indicatorColor: Int = Color.parseColor("#ffffff")
    set(value) {
      field = value
      invalidate()
    }

  /** 文字颜色  */
  private var textColor: Int = Color.parseColor("#f5f5f5")
    set(value) {
      field = value
      invalidate()
    }


  /** 指示器圆环边框  */
  private val indicatorBorderRect = RectF()

  /** 指示器背景圆环边框  */
  private val indicatorBackgroundBorderRect = RectF()

  /** 内部背景圆环边框  */
  private val inBorderRect = RectF()

  /** 外部圆环边框  */
  private val outBorderRect = RectF()

  /** 用于测量文本边界 */
  private val textBounds = Rect()

  /**  指示器指针当前所指向的角度 */
  private var angle = MIN_ANGLE

  //region 增加扭力功率 弧形扇形界面
  /**
   * 功率，外圈界面最大值
   */
  private var levelLeftMax = 500f

  /**
   * Default for levelLeftMax when its attribute is absent; the other underscore values play the
   * same role for their properties.
   */
  private val _levelLeftMax = 500f

  /**
   * 功率，外圈界面最小值
   */
  private var levelLeftMin = 0f

  /**
   * 功率，外圈界面最小值默认值
   */
  private var _levelLeftMin = 0f

  /**
   * 功率，外圈界面单位
   */
  private var levelLeftUnit = "HP"

  private val _levelLeftUnit = "HP"

  /**
   * 扭力，外圈界面最大值
   */
  private var levelRightMax = 500f

  private val _levelRightMax = 500f

  /**
   * 扭力，外圈界面最小值
   */
  private var levelRightMin = 0f

  /**
   * 扭力，外圈界面最小值默认值
   */
  private var _levelRightMin = 0f

  /**
   * 扭力，外圈界面单位
   */
  private var levelRightUnit = "Ib·ft"

  private val _levelRightUnit = "Ib·ft"

  /**
   * Caption drawn below the center value in the indicator resource color.
   */
  private var describe = "V"
    set(value) {
      field = value
      invalidate()
    }

  /**
   * Text drawn in a rounded box below the center value; renderSpeedAndMetricText skips it when
   * blank.
   */
  private var secondText = "1000"
    set(value) {
      field = value
      invalidate()
    }

  /**
   * Computed on every read from the current size, so these and the values built on them are 0
   * before layout.
   */
  private val centerX: Float get() = width / 2F
  private val centerY: Float get() = height / 2F
  /**
   * Radius is half the height, not the width, so the side scales drawn beyond radius use the extra
   * horizontal room.
   */
  private val radius: Float get() = centerY
  /**
   * At radius 310 this is about 19.4; major ticks are twice this long.
   */
  private val majorTickSize: Float get() = radius / 16F
  private val textBorderPadding: Float get() = radius / 18F
  private val borderPadding: Float get() = radius / 18F
  /**
   * Text size for side-scale labels and units, 8% of radius.
   */
  private val levelSize: Float get() = radius * 0.080F

  /**
   * renderTextBorder replaces this paint's shader on every draw.
   */
  private val paintInBorderBackground: Paint = Paint().apply {
    isAntiAlias = true
    style = Paint.Style.FILL_AND_STROKE
    color = textBorderAColor
    strokeWidth = 0f
    strokeCap = Paint.Cap.ROUND
  }

  // 内圆描边
  private val paintInBorderStroke: Paint = Paint().apply {
    isAntiAlias = true
    style = Paint.Style.STROKE
    color = colorRes(R.color.dashboard_in_stork)
    strokeWidth = d2x(1.5f)
    strokeCap = Paint.Cap.ROUND
  }
  /**
   * radius is 0 while properties initialize, so this width starts equal to borderSize; the init
   * block also runs after these paints are built, so XML colors reach them only through
   * renderBorder, which resets color and width on every draw.
   */
  private val paintBorderBackground: Paint = Paint().apply {
    isAntiAlias = true
    style = Paint.Style.STROKE
    color = borderColor
    strokeWidth = borderSize + borderPadding
    strokeCap = Paint.Cap.BUTT
  }

  /**
   * Its colors come from the SweepGradient set in renderBorderFill on each draw, which also resets
   * the width.
   */
  private val paintBorderFill: Paint = Paint().apply {
    isAntiAlias = true
    style = Paint.Style.STROKE
    color = indicatorColor
    strokeWidth = borderSize
    strokeCap = Paint.Cap.BUTT
  }

  private val paintOutBorder: Paint = Paint().apply {
    isAntiAlias = true
    style = Paint.Style.STROKE
    color = borderOutColor
    strokeWidth = borderOutSize / 2f
    strokeCap = Paint.Cap.BUTT
  }

  /**
   * Color and width are reset in renderIndicator before every draw.
   */
  private val paintIndicator: Paint = Paint().apply {
    isAntiAlias = true
    style = Paint.Style.FILL
    color = indicatorColor
    strokeWidth = d2x(2f)
    strokeCap = Paint.Cap.ROUND
  }

  /**
   * Shared by both side scales; each renderer resets the width and sets the color tick by tick.
   */
  private val paintLevel: Paint = Paint().apply {
    isAntiAlias = true
    style = Paint.Style.STROKE
    color = borderOutColor
    strokeWidth = borderOutSize / 2f
    strokeCap = Paint.Cap.BUTT
  }
  private val paintLevelText: Paint = Paint().apply {
    isAntiAlias = true
    style = Paint.Style.FILL
    color = borderOutColor
  }

  private val paintLevelUnitText: Paint = Paint().apply {
    isAntiAlias = true
    style = Paint.Style.FILL
    color = borderOutColor
  }
  /**
   * Outlines the rounded boxes around secondText and the side-scale units; every user sets its
   * color first.
   */
  private val paintLevelUnitTextStroke: Paint = Paint().apply {
    isAntiAlias = true
    style = Paint.Style.STROKE
    strokeWidth = d2x(0.75f)
    color = borderOutColor
  }

  private val paintMajorTick: Paint = Paint().apply {
    isAntiAlias = true
    style = Paint.Style.STROKE
    color = majorTickColor
    strokeWidth = MAJOR_TICK_WIDTH
    strokeCap = Paint.Cap.BUTT
  }

  private val paintMinorTick: Paint = Paint().apply {
    isAntiAlias = true
    style = Paint.Style.STROKE
    color = minorTickColor
    strokeWidth = MINOR_TICK_WIDTH
    strokeCap = Paint.Cap.BUTT
  }

  /**
   * Its size is overwritten with radius/12 in renderMajorTicks.
   */
  private val paintTickText: Paint = Paint().apply {
    isAntiAlias = true
    style = Paint.Style.FILL
    color = textColor
    textSize = 40f
  }

  /**
   * Reused for three texts in renderSpeedAndMetricText, which sets size and color before each one.
   */
  private val paintSpeed: Paint = Paint().apply {
    isAntiAlias = true
    style = Paint.Style.FILL
    color = textColor
    textSize = 40f
  }


  /**
   * Drives the pointer angle; setSpeed replaces its range and listeners on each call.
   */
  private val animator: ValueAnimator = ValueAnimator.ofFloat().apply {
    interpolator = AccelerateDecelerateInterpolator()
  }

  /**
   * These drive leftLevel and rightLevel; their listeners do not invalidate, so the new levels
   * show when something else redraws, such as the pointer animator started in the same setSpeed
   * call.
   */
  private val animatorLevelLeft: ValueAnimator = ValueAnimator.ofFloat().apply {
    interpolator = AccelerateDecelerateInterpolator()
  }

  private val animatorLevelRight: ValueAnimator = ValueAnimator.ofFloat().apply {
    interpolator = AccelerateDecelerateInterpolator()
  }

  //endregion

  init {
    // Must come before the angle lines below, because it may replace START_ANGLE and SWEEP_ANGLE,
    // from which MIN_ANGLE and MAX_ANGLE are derived.
    obtainStyledAttributes(attrs, defStyleAttr)

    // Pointer and value start at the lower bound, so the first setSpeed animates from MIN_ANGLE.
    speed = minSpeed
    speedDashed = minSpeed

    // 起始角度
    MIN_ANGLE = START_ANGLE

    // 结束角度
    MAX_ANGLE = START_ANGLE + SWEEP_ANGLE
    // angle was first set from the default MIN_ANGLE of 225; here it moves to the derived start,
    // 135 by default, with MAX_ANGLE 405.
    angle = MIN_ANGLE
    dpi = resources.displayMetrics.densityDpi
  }

  /**
   * dp2px returns an Int, so fractional pixels are dropped, e.g. for 1.5 dp.
   */
  private fun d2x(value: Float): Float {
    return SizeUtils.dp2px(value).toFloat()
  }

  /**
   * Degrees to radians for cos and sin; 180 gives about 3.1416.
   */
  private fun Float.toRadian(): Float {
    return this * (Math.PI / 180).toFloat()
  }

  private fun colorRes(res: Int): Int {
    return ContextCompat.getColor(context, res)
  }

  /**
   * Each attribute is read with the current property value as its default, so absent attributes
   * keep the initializers' values; assignments run the setters, and the typed array is recycled in
   * finally.
   */
  private fun obtainStyledAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
    context.theme.obtainStyledAttributes(attrs, R.styleable.DashboardView, defStyleAttr, 0)
      .apply {
        try {
          // Bounds and angles are read with getInt, so they hold whole numbers.
          maxSpeed = getInt(R.styleable.DashboardView_dashboard_maxSpeed, maxSpeed.toInt()).toFloat()
          minSpeed = getInt(R.styleable.DashboardView_dashboard_minSpeed, minSpeed.toInt()).toFloat()
          START_ANGLE =
            getInt(R.styleable.DashboardView_dashboard_startAngle, START_ANGLE.toInt()).toFloat()

          SWEEP_ANGLE =
            getInt(R.styleable.DashboardView_dashboard_sweepAngle, SWEEP_ANGLE.toInt()).toFloat()

          borderSize = getDimension(R.styleable.DashboardView_dashboard_borderSize, borderSize)
          borderOutSize = getDimension(R.styleable.DashboardView_dashboard_borderOutSize, borderOutSize)

          metricText = getString(R.styleable.DashboardView_dashboard_metricText) ?: metricText

          borderColor = getColor(R.styleable.DashboardView_dashboard_borderColor, borderColor)
          indicatorColor = getColor(R.styleable.DashboardView_dashboard_indicatorColor, indicatorColor)
          textColor = getColor(R.styleable.DashboardView_dashboard_textColor, textColor)
          voltageState = getInteger(R.styleable.DashboardView_dashboard_state, voltageState)
          // These fall back to the constants instead of the current value, which is the same thing
          // during construction.
          describe = getString(R.styleable.DashboardView_dashboard_describe) ?: _describe
          secondText = getString(R.styleable.DashboardView_dashboard_secondText) ?: _secondText

          //region 增加味率扭力弧形
          levelLeftMax = getFloat(R.styleable.DashboardView_dashboard_level_left_max, _levelLeftMax)
          // The side renderers divide by max minus min, so each max must differ from its min.
          levelLeftMin = getFloat(R.styleable.DashboardView_dashboard_level_left_min, _levelLeftMin)
          levelRightMax = getFloat(R.styleable.DashboardView_dashboard_level_right_max, _levelRightMax)
          levelRightMin = getFloat(R.styleable.DashboardView_dashboard_level_right_min, _levelRightMin)
          levelLeftUnit = getString(R.styleable.DashboardView_dashboard_level_left_unit) ?: _levelLeftUnit
          levelRightUnit = getString(R.styleable.DashboardView_dashboard_level_right_unit) ?: _levelRightUnit
          //endregion

        } catch (e: Exception) {

        } finally {
          recycle()
        }
      }
  }

  /**
   * Height comes from the width: a width of 1000 px gives a height limit of 620 px (0.62 × width,
   * truncated).
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    val width = MeasureSpec.getSize(widthMeasureSpec)
    val height = (width * 0.62f).toInt()
    setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST))
  }

  /**
   * Every arc rectangle is rebuilt from the new size; these rectangles are set only here.
   */
  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)

    // Integer division of height: 620 gives an inset of 62, which pulls the arcs in from the
    // edges.
    val inset = (height / 10).toFloat()

    // Half the stroke is subtracted so the ring's outer edge, not its centerline, sits at the
    // inset; the centerline radius is radius − borderSize/2 − inset, which other methods recover
    // as radius − indicatorBorderRect.top.
    indicatorBorderRect.set(
      centerX - radius + (borderSize / 2F) + inset,
      centerY - radius + (borderSize / 2F) + inset,
      centerX + radius - (borderSize / 2F) - inset,
      centerY + radius - (borderSize / 2F) - inset
    )

    // Same bounds as indicatorBorderRect; renderBorder draws the background over them with a wider
    // stroke.
    indicatorBackgroundBorderRect.set(
      centerX - radius + (borderSize / 2F) + inset,
      centerY - radius + (borderSize / 2F) + inset,
      centerX + radius - (borderSize / 2F) - inset,
      centerY + radius - (borderSize / 2F) - inset
    )

    // The inset here is smaller by radius/32 (about 9.7 at radius 310), so the outer border lies
    // just outside the ring; radius − outBorderRect.top is its arc radius and the base of the tick
    // marks.
    outBorderRect.set(
      centerX - radius + (borderOutSize / 2F) + (inset - radius / 32F),
      centerY - radius + (borderOutSize / 2F) + (inset - radius / 32F),
      centerX + radius - (borderOutSize / 2F) - (inset - radius / 32F),
      centerY + radius - (borderOutSize / 2F) - (inset - radius / 32F)
    )

    // Inner disk: the ring's inner edge moved in by textBorderPadding (radius/18).
    inBorderRect.set(
      indicatorBorderRect.left + (borderSize / 2F) + textBorderPadding,
      indicatorBorderRect.top + (borderSize / 2F) + textBorderPadding,
      indicatorBorderRect.right - (borderSize / 2F) - textBorderPadding,
      indicatorBorderRect.bottom - (borderSize / 2F) - textBorderPadding
    )
  }

  /**
   * Later layers paint over earlier ones; the pointer is drawn before the ticks, and the texts
   * after the outer border.
   */
  override fun onDraw(canvas: Canvas) {
    renderTextBorder(canvas)
    renderBorder(canvas)
    renderBorderFill(canvas)
    renderIndicator(canvas)
    renderMajorTicks(canvas)
    renderMinorTicks(canvas)
    renderBorderOut(canvas)
    renderSpeedAndMetricText(canvas)
    renderMajorLevelLeftFill(canvas)
    renderMajorLevelRightFill(canvas)
  }

  /**
   * 绘制内部圆形背景及描边
   */
  private fun renderTextBorder(canvas: Canvas) {
    val x0 = centerX
    val y0 = centerY
    val r0 = radius / 2F

    // A new gradient is built every frame, from dashboard_in_color at the center to
    // dashboard_out_color at radius/2, held constant beyond that by CLAMP.
    paintInBorderBackground.shader = RadialGradient(x0, y0, r0, colorRes(R.color.dashboard_in_color), colorRes(R.color.dashboard_out_color), Shader.TileMode.CLAMP)
    // useCenter true fills a whole disk; the second call outlines it.
    canvas.drawArc(inBorderRect, 0F, 360F, true, paintInBorderBackground)
    canvas.drawArc(inBorderRect, 0F, 360F, false, paintInBorderStroke)
  }

  /**
   *  绘制主刻度线的数字
   */
  private fun renderMajorTicks(canvas: Canvas) {
    // Label spacing grows with the range: 10 gives 1, 30 gives 2, 80 gives 5, 200 gives 10, and
    // above 220 a tenth of the range, truncated, e.g. 300 gives 30.
    val step: Int = when {
      maxSpeed - minSpeed <= 20 -> 1
      maxSpeed - minSpeed <= 40 -> 2
      maxSpeed - minSpeed <= 100 -> 5
      maxSpeed - minSpeed <= 220 -> 10
      else -> ((maxSpeed - minSpeed) / 10).toInt()
    }
    // The loop starts at the first multiple of step not below minSpeed (min 3, step 5 starts at
    // 5), its speed shadows the property, and labels above 1000 are shortened, e.g. 1500 becomes
    // 1.5k.
    paintTickText.textSize = radius / 12f

    ((ceil(minSpeed / step).toInt() * step)..maxSpeed.toInt() step step).forEach { speed ->
      val speedText = if (speed > 1000) {
        "${speed / 1000f}k"
      } else {
        speed.toString()
      }

      // radius − indicatorBorderRect.top is the ring's centerline radius; adding borderSize/2
      // reaches its outer edge, and radius/12 moves the label back inside the ring.
      val length = radius - indicatorBorderRect.top + (borderSize / 2F) - (radius / 12F)

      // The label uses the pointer's own mapping, so it sits where the pointer points at that
      // value.
      val x = centerX + length * cos(
        mapSpeedToAngle(speed.toFloat()).toRadian()
      )

      val y = centerY + length * sin(mapSpeedToAngle(speed.toFloat()).toRadian())
      canvas.drawTextCentred(speedText, x, y, paintTickText)
    }
  }

  /**
   *  绘制刻度线的颜色、宽度
   */
  private fun renderMinorTicks(canvas: Canvas) {
    // Both tick paints take the same resource color on every draw.
    paintMajorTick.color = colorRes(R.color.dashboard_major_tick)
    paintMinorTick.color = colorRes(R.color.dashboard_major_tick)
    // tmpStep is the major spacing and tmpStep2 the minor one; their ratio is 10 or 5, e.g. range
    // 10 gives minor 0.1 and major 1.
    var tmpStep = 1f
    val tmpStep2: Float
    when {
      maxSpeed - minSpeed <= 20 -> {
        tmpStep2 = 0.1f
        tmpStep = 1F
      }

      maxSpeed - minSpeed <= 40 -> {
        tmpStep2 = 0.2F
        tmpStep = 2F
      }

      maxSpeed - minSpeed <= 100 -> {
        tmpStep2 = 1F
        tmpStep = 5F
      }

      maxSpeed - minSpeed <= 220 -> {
        tmpStep2 = 2F
        tmpStep = 10F
      }
      else -> {
        // Above 220 both scale with the range: 500 gives minor 5 and major 50.
        tmpStep2 = (maxSpeed - minSpeed) / 100
        tmpStep = (maxSpeed - minSpeed) / 10
      }
    }

    // Walks from minSpeed in minor steps; a tick is major when its index, speed divided by the
    // minor step and passed through NumberTools.scale and toInt, is a multiple of the ratio. With
    // range 10, speed 0.5 gives index 5 (minor) and 1.0 gives 10 (major).
    var speed = minSpeed
    while (NumberTools.scale(speed, 1) <= maxSpeed) {
      val tmpTicksIndex = NumberTools.scale(speed / tmpStep2, 2).toInt()
      if (tmpTicksIndex % (tmpStep / tmpStep2).toInt() == 0) {
        // Ticks start on the outer border arc and point outward, twice majorTickSize for major
        // ticks and once for minor ones.
        val startMajorTickX =
          centerX + (radius - outBorderRect.top) * cos(
            mapSpeedToAngle(speed).toRadian()
          )
        val startMajorTickY =
          centerY + (radius - outBorderRect.top) * sin(
            mapSpeedToAngle(speed).toRadian()
          )

        val stopMajorTickX =
          centerX + (radius - outBorderRect.top + majorTickSize * 2F) * cos(
            mapSpeedToAngle(speed).toRadian()
          )
        val stopMajorTickY =
          centerY + (radius - outBorderRect.top + majorTickSize * 2F) * sin(
            mapSpeedToAngle(
              speed
            ).toRadian()
          )
        canvas.drawLine(startMajorTickX, startMajorTickY, stopMajorTickX, stopMajorTickY, paintMajorTick)
      }

      if (tmpTicksIndex % (tmpStep / tmpStep2).toInt() != 0) {
        val startMinorTickX =
          centerX + (radius - outBorderRect.top) * cos(
            mapSpeedToAngle(speed).toRadian()
          )
        val startMinorTickY =
          centerY + (radius - outBorderRect.top) * sin(
            mapSpeedToAngle(speed).toRadian()
          )

        val stopMinorTickX =
          centerX + (radius - outBorderRect.top + majorTickSize) * cos(mapSpeedToAngle(speed).toRadian())
        val stopMinorTickY =
          centerY + (radius - outBorderRect.top + majorTickSize) * sin(mapSpeedToAngle(speed).toRadian())
        canvas.drawLine(startMinorTickX, startMinorTickY, stopMinorTickX, stopMinorTickY, paintMinorTick)
      }

      speed += tmpStep2
    }
  }

  /**
   * 绘制中心数值、单位、描述等文字内容
   */
  private fun renderSpeedAndMetricText(canvas: Canvas) {
    paintSpeed.color = textColor
    // %.0f prints no decimals, so the length below counts only the integer part and any sign.
    val tmpString = String.format("%.0f", NumberTools.scale(speedCenter, 2))
    val strLength = tmpString.length
    // Longer texts get smaller type: up to 2 characters radius/3, 3 to 6 radius/4, and 7 or more
    // radius/length × 1.4, e.g. 8 characters at radius 310 gives about 54.
    when {
      strLength in 0 until 3 -> {
        paintSpeed.textSize = radius / 3F
      }

      3 <= strLength && strLength < 7 -> {
        paintSpeed.textSize = radius / 4F
      }

      else -> {
        paintSpeed.textSize = radius / tmpString.length * 1.4f
      }
    }
    canvas.drawTextCentred(tmpString, centerX, centerY, paintSpeed)

    paintSpeed.textSize = radius / 10
    // Unit text sits halfway between the center and the inner disk's top.
    canvas.drawTextCentred(metricText, centerX, centerY - (centerY - inBorderRect.top) / 2F, paintSpeed)

    paintSpeed.textSize = radius / 16F
    paintSpeed.color = colorRes(R.color.dashboard_indicator)

    // Caption sits three quarters of that distance below the center.
    canvas.drawTextCentred(describe, centerX, centerY + (centerY - inBorderRect.top) * 0.75F, paintSpeed)
    if (secondText.isNotBlank()) {
      paintSpeed.textSize = radius / 16F
      paintSpeed.color = textColor
      // secondText goes between center and caption, at 0.45 of the distance.
      val secondTextY = centerY + (centerY - inBorderRect.top) * 0.45F
      canvas.drawTextCentred(secondText, centerX, secondTextY, paintSpeed)
      // 再画一个边框
      val paddingH = d2x(4f)
      val paddingV = paddingH * 2
      // Reads the textBounds that drawTextCentred just filled for secondText, so this box must
      // follow that call; paddingV widens it left and right, paddingH top and bottom.
      val rect = RectF(
        centerX - (textBounds.right.toFloat() - textBounds.left.toFloat()) / 2f - paddingV,
        secondTextY - (textBounds.bottom.toFloat() - textBounds.top.toFloat()) / 2f - paddingH,
        centerX + (textBounds.right.toFloat() - textBounds.left.toFloat()) / 2f + paddingV,
        secondTextY + (textBounds.bottom.toFloat() - textBounds.top.toFloat()) / 2f + paddingH,
      )
      paintLevelUnitTextStroke.color = colorRes(R.color.dashboard_in_stork)
      canvas.drawRoundRect(rect, d2x(2f), d2x(2f), paintLevelUnitTextStroke)
    }
  }

  /**
   * 绘制电压指示器指针
   */
  private fun renderIndicator(canvas: Canvas) {
    paintIndicator.color = indicatorColor
    paintIndicator.strokeWidth = d2x(6f)
    // radius − indicatorBorderRect.top is the ring centerline radius, so before rotation the
    // needle spans the ring from outer to inner edge along +x.
    val startX = centerX + (radius - indicatorBorderRect.top + (borderSize / 2F))
    val stopX = centerX + (radius - indicatorBorderRect.top - (borderSize / 2F))
    canvas.save()
    // Rotating by angle, in absolute degrees clockwise on screen, turns the needle toward the
    // pointer; restore keeps the rotation from reaching later layers.
    canvas.rotate(angle, centerX, centerY)
    canvas.drawLine(startX, centerY, stopX, centerY, paintIndicator)
    canvas.restore()
  }

  /**
   * 绘制环形灰色背景边框
   */
  private fun renderBorder(canvas: Canvas) {
    paintBorderBackground.color = borderColor
    // borderPadding adds radius/18, so the background shows radius/36 beyond each side of the fill
    // stroke.
    paintBorderBackground.strokeWidth = borderSize + borderPadding
    canvas.drawArc(indicatorBackgroundBorderRect, START_ANGLE, SWEEP_ANGLE, false, paintBorderBackground)
  }

  /**
   * 绘制环形外部边框
   */
  private fun renderBorderOut(canvas: Canvas) {
    // MIN_ANGLE equals START_ANGLE, so this holds whenever the pointer angle is mapped from an
    // in-range value.
    if (angle >= MIN_ANGLE) {
      paintOutBorder.color = colorRes(R.color.dashboard_major_tick)
      canvas.save()
      // The rotation makes arc angle 0 the dial's start, so sweeps are measured from there.
      canvas.rotate(START_ANGLE, centerX, centerY)
      canvas.drawArc(outBorderRect, 0f, SWEEP_ANGLE, false, paintOutBorder)
      canvas.restore()
      paintOutBorder.shader = null
      //黄色
      paintOutBorder.color = colorRes(R.color.dashboard_vol_yellow_end) // golden

      canvas.save()
      canvas.rotate(START_ANGLE, centerX, centerY)
      // MAX_ANGLE − MIN_ANGLE equals SWEEP_ANGLE; with 270 this yellow segment covers 216° to 243°
      // past the start.
      canvas.drawArc(outBorderRect, (MAX_ANGLE - MIN_ANGLE) * 0.8f, (MAX_ANGLE - MIN_ANGLE) * 0.1f, false, paintOutBorder)
      canvas.restore()

      //红色
      paintOutBorder.color = colorRes(R.color.dashboard_vol_red_end)

      canvas.save()
      canvas.rotate(START_ANGLE, centerX, centerY)
      // Red covers the last tenth, 243° to 270° with the default sweep.
      canvas.drawArc(outBorderRect, (MAX_ANGLE - MIN_ANGLE) * 0.9f, (MAX_ANGLE - MIN_ANGLE) * 0.1f, false, paintOutBorder)
      canvas.restore()
    }
  }

  // 绘制：左侧功率 部分
  private fun renderMajorLevelLeftFill(canvas: Canvas) {

    paintLevel.color = colorRes(R.color.dashboard_level_left_default)
    paintLevel.strokeWidth = radius / 36f

    // Local copies shadow the properties inside the loop below.
    val levelLeftMin = this.levelLeftMin
    val levelLeftMax = this.levelLeftMax

    // A 75° arc centered on 180°, the screen's left, from 142.5° to 217.5°, with ticks every 20
    // units between 1.02 and 1.17 × radius.
    val step = 5
    val start = radius * 1.02f
    val end = start + radius * 0.15f
    val startAngle = 180f - 75f / 2f

    // 绘制单位和边框
    paintLevelUnitText.color = colorRes(android.R.color.white)
    paintLevelUnitText.textSize = levelSize
    // The unit goes at the scale's first-tick direction and end radius, pushed 2.5 text sizes
    // down.
    canvas.drawTextCentred(levelLeftUnit, centerX + end * cos(startAngle.toRadian()), centerY + paintLevelUnitText.textSize * 2.5f + end * sin(startAngle.toRadian()), paintLevelUnitText)
    val paddingH = d2x(4f)
    val paddingV = paddingH * 2
    // The box uses the textBounds that the drawTextCentred call just above filled for the unit.
    val rect = RectF(
      centerX + end * cos(startAngle.toRadian()) - (textBounds.right.toFloat() - textBounds.left.toFloat()) / 2f - paddingV,
      centerY + paintLevelUnitText.textSize * 2.5f + end * sin(startAngle.toRadian()) - (textBounds.bottom.toFloat() - textBounds.top.toFloat()) / 2f - paddingH,
      centerX + end * cos(startAngle.toRadian()) + (textBounds.right.toFloat() - textBounds.left.toFloat()) / 2f + paddingV,
      centerY + paintLevelUnitText.textSize * 2.5f + end * sin(startAngle.toRadian()) + (textBounds.bottom.toFloat() - textBounds.top.toFloat()) / 2f + paddingH,
    )
    paintLevelUnitTextStroke.color = colorRes(R.color.dashboard_level_left_active)
    canvas.drawRoundRect(rect, d2x(2f), d2x(2f), paintLevelUnitTextStroke)

    var espace = levelLeftMin
    // The index is espace/20, so with step 5 every fifth tick is major and labelled; with 0..500
    // that gives 26 ticks, labels 0, 100 … 500, and 250 at exactly 180°.
    while (NumberTools.scale(espace, 1) <= levelLeftMax) {
      val tmpTicksIndex = NumberTools.scale(espace / 20f, 2).toInt()
      // Linear map of [levelLeftMin, levelLeftMax] onto the 75° arc; equal bounds divide by zero.
      val finalAngle = startAngle + (espace - levelLeftMin) * 75f / (levelLeftMax - levelLeftMin)
      if (tmpTicksIndex % step == 0) {
        paintLevel.color = colorRes(R.color.dashboard_level_left_major)
        canvas.drawLine(centerX + start * cos(finalAngle.toRadian()), centerY + start * sin(finalAngle.toRadian()),
          centerX + end * cos(finalAngle.toRadian()), centerY + end * sin(finalAngle.toRadian()), paintLevel)

        // 绘制刻度数值
        val levelText = espace.toInt().toString()
        paintLevelText.textSize = levelSize
        paintLevelText.color = colorRes(R.color.dashboard_level_left_major)
        // Labels sit levelSize plus radius × 0.025 beyond the tick's outer end.
        canvas.drawTextCentred(levelText, centerX + (levelSize + end + (radius * 0.025f)) * cos(finalAngle.toRadian()), centerY + (levelSize + end + (radius * 0.025f)) * sin(finalAngle.toRadian()), paintLevelText)
      }
      if (tmpTicksIndex % step != 0) {
        // Only minor ticks follow the animated leftLevel: those at or below it take the active
        // color.
        if (espace <= leftLevel) {
          paintLevel.color = colorRes(R.color.dashboard_level_left_active)
        } else {
          paintLevel.color = colorRes(R.color.dashboard_level_left_default)
        }
        canvas.drawLine(centerX + start * cos(finalAngle.toRadian()),
          centerY + start * sin(finalAngle.toRadian()),
          centerX + end * cos(finalAngle.toRadian()),
          centerY + end * sin(finalAngle.toRadian()), paintLevel)
      }
      espace += 20f
    }

  }

  // 绘制：右侧扭力 部分
  private fun renderMajorLevelRightFill(canvas: Canvas) {
    paintLevel.color = colorRes(R.color.dashboard_level_right_default)
    paintLevel.strokeWidth = radius / 36f

    val levelRightMin = this.levelRightMin
    val levelRightMax = this.levelRightMax

    val step = 5
    val start = radius * 1.02f
    val end = start + radius * 0.15f
    // Mirrors the left scale around 0°, the screen's right: it starts at 37.5° and moves
    // counter-clockwise to −37.5° as values rise.
    val startAngle = 75f / 2f

    paintLevelUnitText.color = colorRes(android.R.color.white)
    paintLevelUnitText.textSize = levelSize
    canvas.drawTextCentred(levelRightUnit, centerX + end * cos(startAngle.toRadian()), centerY + paintLevelUnitText.textSize * 2.5f + end * sin(startAngle.toRadian()), paintLevelUnitText)
    val paddingH = d2x(4f)
    val paddingV = paddingH * 2
    val rect = RectF(centerX + end * cos(startAngle.toRadian()) - (textBounds.right.toFloat() - textBounds.left.toFloat()) / 2f - paddingV,
      centerY + paintLevelUnitText.textSize * 2.5f + end * sin(startAngle.toRadian()) - (textBounds.bottom.toFloat() - textBounds.top.toFloat()) / 2f - paddingH,
      centerX + end * cos(startAngle.toRadian()) + (textBounds.right.toFloat() - textBounds.left.toFloat()) / 2f + paddingV,
      centerY + paintLevelUnitText.textSize * 2.5f + end * sin(startAngle.toRadian()) + (textBounds.bottom.toFloat() - textBounds.top.toFloat()) / 2f + paddingH)
    paintLevelUnitTextStroke.color = colorRes(R.color.dashboard_board_start)
    canvas.drawRoundRect(rect, d2x(2f), d2x(2f), paintLevelUnitTextStroke)

    var espace = levelRightMin
    while (NumberTools.scale(espace, 1) <= levelRightMax) {
      val tmpTicksIndex = NumberTools.scale(espace / 20f, 2).toInt()
      // The minus sign makes values climb upward on the right, e.g. the midpoint of 0..500 lands
      // on 0°.
      val finalAngle = startAngle - (espace - levelRightMin) * 75f / (levelRightMax - levelRightMin)
      if (tmpTicksIndex % step == 0) {
        paintLevel.color = colorRes(R.color.dashboard_level_right_major)
        canvas.drawLine(centerX + start * cos(finalAngle.toRadian()), centerY + start * sin(finalAngle.toRadian()),
          centerX + end * cos(finalAngle.toRadian()), centerY + end * sin(finalAngle.toRadian()), paintLevel)

        // 绘制刻度数值
        val levelText = espace.toInt().toString()
        paintLevelText.textSize = levelSize
        paintLevelText.color = colorRes(R.color.dashboard_level_right_major)
        canvas.drawTextCentred(levelText, centerX + (levelSize + end + (radius * 0.025f)) * cos(finalAngle.toRadian()), centerY + (levelSize + end + (radius * 0.025f)) * sin(finalAngle.toRadian()), paintLevelText)
      }
      if (tmpTicksIndex % step != 0) {
        // Minor ticks at or below rightLevel take the active color.
        if (espace <= rightLevel) {
          paintLevel.color = colorRes(R.color.dashboard_level_right_active)
        } else {
          paintLevel.color = colorRes(R.color.dashboard_level_right_default)
        }
        canvas.drawLine(centerX + start * cos(finalAngle.toRadian()),
          centerY + start * sin(finalAngle.toRadian()),
          centerX + end * cos(finalAngle.toRadian()),
          centerY + end * sin(finalAngle.toRadian()), paintLevel)
      }
      espace += 20f
    }
  }

  /**
   * Stops at 0, 0.5 and SWEEP_ANGLE/360 (0.75 by default) spread the three colors over the dial
   * once the rotation below aligns gradient 0 with the start.
   */
  private fun renderBorderFill(canvas: Canvas) {
    paintBorderFill.shader = SweepGradient(
      centerX,
      centerY,
      intArrayOf(
        colorRes(R.color.dashboard_circle_start),
        colorRes(R.color.dashboard_circle_center),
        colorRes(R.color.dashboard_circle_end)
      ), floatArrayOf(0F, 0.5f, (SWEEP_ANGLE) / 360F)
    )
    paintBorderFill.strokeWidth = borderSize
    canvas.save()
    canvas.rotate(START_ANGLE, centerX, centerY)
    // angle − MIN_ANGLE is the pointer's distance from the start, so the fill ends under the
    // needle; angle 270 with start 135 fills 135°.
    canvas.drawArc(indicatorBorderRect, 0F, angle - MIN_ANGLE, false, paintBorderFill)
    canvas.restore()
  }

  /**
   * States 1 and 2 pick the green and yellow pairs; any other value falls through to red.
   */
  private fun setTheme() {
    when (voltageState) {
      1 -> {
        startThemeColor = colorRes(R.color.dashboard_vol_green_start)
        endThemeColor = colorRes(R.color.dashboard_vol_green_end)

        startSecondThemeColor = colorRes(R.color.dashboard_vol_green_start_second)
        endSecondThemeColor = colorRes(R.color.dashboard_vol_green_end_second)
      }
      2 -> {
        startThemeColor = colorRes(R.color.dashboard_vol_yellow_start)
        endThemeColor = colorRes(R.color.dashboard_vol_yellow_end)

        startSecondThemeColor = colorRes(R.color.dashboard_vol_yellow_start_second)
        endSecondThemeColor = colorRes(R.color.dashboard_vol_yellow_end_second)
      }
      else -> {
        startThemeColor = colorRes(R.color.dashboard_vol_red_start)
        endThemeColor = colorRes(R.color.dashboard_vol_red_end)

        startSecondThemeColor = colorRes(R.color.dashboard_vol_red_start_second)
        endSecondThemeColor = colorRes(R.color.dashboard_vol_red_end_second)
      }
    }
  }

  /**
   * 将速度值映射到角度
   * @param speed 当前的速度, 即表盘中心的值
   * @return 要显示的角度
   */
  private fun mapSpeedToAngle(speed: Float): Float {
    // Linear map: with min 0, max 10, start 135 and sweep 270, speed 5 gives 270, straight up on
    // screen.
    return MIN_ANGLE + (speed - minSpeed) / (maxSpeed - minSpeed) * SWEEP_ANGLE
  }

  /**
   * 将当前的角度映射到[minSpeed,maxSpeed]
   * @param angle 当前的角度
   * @return 映射后的速度
   */
  private fun mapAngleToSpeed(angle: Float): Float {
    // Inverse of mapSpeedToAngle: angle 270 gives back 5 in that example; used to derive speed
    // from each animated angle.
    return minSpeed + (angle - MIN_ANGLE) / SWEEP_ANGLE * (maxSpeed - minSpeed)
  }

  /**
   * 设置当前的速度到指定的速度值
   * @param speedTo 要显示的速度的值
   * @param duration 动画时长(以毫秒为单位)
   */
  fun setSpeed(speedTo: Float, levelLeftTo: Float = 0f, levelRightTo: Float = 0f, duration: Long, onComplete: (() -> Unit)? = null) {

    // Each target is clamped to its bounds, e.g. speedTo 12 with max 10 animates to 10.
    val speedToCorrected = if (speedTo < minSpeed) {
      minSpeed
    } else if (speedTo > maxSpeed) {
      maxSpeed
    } else {
      speedTo
    }

    val levelLeftToCorrected = if (levelLeftTo < levelLeftMin) {
      levelLeftMin
    } else if (levelLeftTo > levelLeftMax) {
      levelLeftMax
    } else {
      levelLeftTo
    }

    val levelRightToCorrected = if (levelRightTo < levelRightMin) {
      levelRightMin
    } else if (levelRightTo > levelRightMax) {
      levelRightMax
    } else {
      levelRightTo
    }
    // Both listener kinds are cleared before new ones are added, leaving one update and one end
    // listener per run.
    animator.removeAllListeners()
    // 避免重复调用时更新监听不断累积
    animator.removeAllUpdateListeners()
    with(animator) {
      // Starts from the current speed's angle, so a new call picks up wherever the needle stopped.
      setFloatValues(mapSpeedToAngle(speed), mapSpeedToAngle(speedToCorrected))
      addUpdateListener {
        angle = it.animatedValue as Float
        speed = mapAngleToSpeed(angle)
        invalidate()
      }
      addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) {
        }
        override fun onAnimationEnd(animator: Animator) {
          // ValueAnimator calls onAnimationEnd after cancel as well, so this also runs when
          // onDetachedFromWindow cancels.
          onComplete?.invoke()
        }
        override fun onAnimationCancel(animator: Animator) {
        }
        override fun onAnimationStart(animator: Animator) {
        }
      })
      // All three animators get the same duration and start together.
      this.duration = duration
      start()
    }

    //region 左侧值
    with(animatorLevelLeft) {
      removeAllUpdateListeners()
      // Starts from the current leftLevel, so repeated calls continue from the shown level.
      setFloatValues(leftLevel, levelLeftToCorrected)
      addUpdateListener {
        leftLevel = it.animatedValue as Float
      }
      this.duration = duration
      start()
    }
    //endregion

    //region 右侧值
    with(animatorLevelRight) {
      removeAllUpdateListeners()
      setFloatValues(rightLevel, levelRightToCorrected)
      addUpdateListener {
        rightLevel = it.animatedValue as Float
      }
      this.duration = duration
      start()
    }
    //endregion
  }

  fun setCenterSpeed(vol: Float) {
    speedCenter = if (vol <= 0) 0f else vol
    invalidate()
  }

  fun setDashedSpeed(vol: Float) {
    // Non-positive values are stored as 0.10, not 0.
    speedDashed = if (vol <= 0) 0.10f else vol
    invalidate()
  }

  fun setSecondText(vol: Int) {
    // Non-positive counts show as "0".
    secondText = if (vol <= 0) {
      "0"
    } else {
      vol.toString()
    }
    invalidate()
  }

  private fun Canvas.drawTextCentred(text: String, cx: Float, cy: Float, paint: Paint) {
    // Fills the shared textBounds with the text's glyph bounds; callers that box the text read it
    // right after.
    paint.getTextBounds(text, 0, text.length, textBounds)
    // Subtracting the bounds' exact center puts the glyphs' visual center, not the baseline, at
    // (cx, cy); bounds centered at (40, −12) draw at (cx − 40, cy + 12).
    drawText(text, cx - textBounds.exactCenterX(), cy - textBounds.exactCenterY(), paint)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Stops running animators when the view leaves the window.
    if (animator.isRunning) {
      animator.cancel()
    }
    if (animatorLevelLeft.isRunning) {
      animatorLevelLeft.cancel()
    }
    if (animatorLevelRight.isRunning) {
      animatorLevelRight.cancel()
    }
  }

  //region 增加扭力功率 弧形扇形界面
  private var leftLevel = 0f
  /**
   * Current side-scale fill values, animated by setSpeed and compared tick by tick in the level
   * renderers; both start at 0.
   */
  private var rightLevel = 0f

  //endregion

}

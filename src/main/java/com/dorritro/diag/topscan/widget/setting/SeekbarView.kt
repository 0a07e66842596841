/*
 * Draws a rounded horizontal bar with two markers and lets the user drag one of them. The fixed
 * "current" marker is a line in the bar plus an arrow and a label below it. The draggable
 * "highlight" marker is a round thumb with an optional bubble above it. onSizeChanged sets rect
 * and paddingHorizontal, and both the drawing code and the touch mapping read them. Touches and
 * updateValue/updateProgress set highlightValue, notify callback and redraw. initValue sets the
 * range, and type plus significant choose whether the labels show a truncated percent or a
 * truncated raw value.
 */
package com.dorritro.diag.topscan.widget.setting

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.dorritro.diag.topscan.R
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.hypot

class SeekbarView @JvmOverloads constructor(
	context : Context,
	attrs : AttributeSet? = null,
	defStyleAttr : Int = 0
) : View(context, attrs, defStyleAttr) {

	private val defaultBgColor = Color.parseColor("#EEEEEE")  // 背景色
	private val defaultCurrentBgColor = Color.parseColor("#E6C8C9")  // 底下当前进度条的颜色
	private val defaultHighlightColor = Color.parseColor("#F22222")  //当前选择高亮
	private val defaultIndexColor = Color.parseColor("#F22222")  //当前选择高亮
	private val defaultCurrentFontColor = Color.parseColor("#333333")  //当前字体颜色
	private val defaultTagFontColor = Color.parseColor("#FFFFFF")  //提示文字颜色
	private val defaultTagBackgroundColor = Color.parseColor("#888888")  //提示背景颜色
	private val defaultCurrentValue : Float = 50f   // 开始默认选择位置
	private val defaultHighlightValue : Float = 33f   // 开始默认选择位置
	private val defaultTipShow : Boolean = true  // 是否显示提示框
	/**
	 * Lazy so the dp conversion runs on first use rather than at field initialisation.
	 */
	private val xRadius : Float by lazy { SizeUtils.dp2px(25f).toFloat() }  // 圆角大小
	private val indexWidth : Float by lazy { SizeUtils.dp2px(2f).toFloat() }// 线条的宽度
	private val currentStr : String = context.getString(R.string.hidden_current)// 字符
	private var bgColor : Int = defaultBgColor //绘制形状的画笔的颜色
	/**
	 * Empty until onSizeChanged runs, so anything drawn before layout has zero size.
	 */
	private var rect : RectF = RectF()  // 进度条区域
	private val textBounds : Rect = Rect()  // 文字区域矩形
	/**
	 * Added to paddingHorizontal and to the thumb radius, so the thumb can stick out past the bar
	 * ends without being cut off.
	 */
	private var ovalPadding : Float = SizeUtils.dp2px(6f).toFloat()  // 圆点的间距 有外放效果
	private var tipShow : Boolean = true //是否显示气泡提示
	var type : Int = TYPE.PROGRESS.code  // 0:百分比 1:移动圆显示的值
		private set
	var maxValue : Float = 100f
		private set
	var currentValue : Float = 60f
		private set
	var highlightValue : Float = 30f
		private set
	private var paint : Paint
	private var paintIndex : Paint
	private var paintIndexText : Paint
	private var paddingHorizontal : Float = 0f  // 水平间距
	private var paddingVertical : Float = 0f  // 垂直间距
	var minValue : Float = 0f  // 最小值
		private set
	var significant : Int = 0  // 小数点位数
		private set
	/**
	 * k is the 0..1 fraction along the bar, value is the value in [minValue, maxValue], and b is
	 * true only when the drag has finished (ACTION_UP) or the value was set through updateValue.
	 */
	var callback : ((k : Float, value : Float, b : Boolean) -> Unit)? = null // k:拉动区域 value: 显示数量 b:是否完成拖动
	
	companion object {
		private const val TAG = "SeekbarView"
	}
	
	/**
	 * The paints must exist before anything draws; the XML attributes then override the defaults
	 * of bgColor, currentValue, highlightValue and tipShow.
	 */
	init {
		paint = Paint().apply {
			isAntiAlias = true         //设置画笔的锯齿效果
			style = Paint.Style.FILL_AND_STROKE
			strokeWidth = 0f           //设置画笔的宽度
			strokeCap = Paint.Cap.ROUND
		}
		paintIndex = Paint().apply {
			isAntiAlias = true         //设置画笔的锯齿效果
			style = Paint.Style.FILL
			strokeWidth = indexWidth  //设置画笔的宽度
			strokeCap = Paint.Cap.ROUND
		}
		paintIndexText = Paint().apply {
			isAntiAlias = true         //设置画笔的锯齿效果
			style = Paint.Style.FILL
			strokeWidth = indexWidth  //设置画笔的宽度
			strokeCap = Paint.Cap.ROUND
		}
		obtainStyledAttributes(attrs, defStyleAttr)
	}
	
	private fun obtainStyledAttributes(attrs : AttributeSet?, defStyleAttr : Int) {
		// recycle() sits in finally so the TypedArray is released even when reading an attribute
		// throws; on an error the fields keep their earlier values.
		context.theme.obtainStyledAttributes(attrs, R.styleable.SeekbarView, defStyleAttr, 0).run {
			try {
				bgColor = getInt(R.styleable.SeekbarView_pb_bg_color, defaultBgColor)
				currentValue = getFloat(R.styleable.SeekbarView_pb_current_foreground_color, defaultCurrentValue)
				highlightValue = getFloat(R.styleable.SeekbarView_pb_highlight_foreground_color, defaultHighlightValue)
				tipShow = getBoolean(R.styleable.SeekbarView_pb_tip_show, defaultTipShow)
			} catch (e : Exception) {
				Log.e(TAG, "error: ${e.message}")
			} finally {
				recycle()
			}
		}
	}
	
	override fun onMeasure(widthMeasureSpec : Int, heightMeasureSpec : Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
	}
	
	override fun onSizeChanged(w : Int, h : Int, oldw : Int, oldh : Int) {
		super.onSizeChanged(w, h, oldw, oldh)
		// Bar height is 16% of the view height. For example, h=100 gives a top of 42 and a bottom
		// of 58, and the horizontal inset is (100-84)/2 + ovalPadding = 8 + ovalPadding.
		paddingVertical = h.toFloat() * 0.42f
		paddingHorizontal = (h.toFloat() - paddingVertical * 2f) / 2f + ovalPadding
		rect = RectF(paddingHorizontal, paddingVertical, w - paddingHorizontal, h - paddingVertical)
	}
	
	override fun onDraw(canvas : Canvas) {
		super.onDraw(canvas)
		drawBar(canvas)
		drawIndex(canvas)
		drawMoveIndex(canvas)
	}
	
	/**
	 * 获得当前宽度位置
	 */
	private fun getCurrProgressWidth() : Float {
		// rect.left equals paddingHorizontal, so this returns an absolute x. For example, min 0,
		// max 100, current 50, bar width 300 and inset 20 give 20 + 150 = 170.
		val k = (currentValue - minValue) / (maxValue - minValue)
		return (rect.width() * k) + paddingHorizontal
	}
	
	/**
	 * 获得移动点的宽度位置
	 */
	private fun getHighlightProgressWidth() : Float {
		val k = (highlightValue - minValue) / (maxValue - minValue)
		return (rect.width() * k) + paddingHorizontal
	}
	
	/**
	 * 绘制进度条
	 */
	private fun drawBar(canvas : Canvas) {
		// The layer is limited to rect, so the SRC_IN fills below keep only pixels where the
		// rounded background was drawn; this gives the fills the bar's rounded ends.
		val layerId = canvas.saveLayer(rect, null)     //将一部分绘制内容画在屏幕外的Layer
		paint.color = bgColor
		paint.strokeWidth = 0f
		canvas.drawRoundRect(rect, xRadius, xRadius, paint)  //绘制背景
		paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)//设置取两层绘制交集 显示上层
		paint.color = defaultCurrentBgColor
		// Drawn before the highlight fill, so wherever the highlight reaches past the current
		// value it covers this colour.
		canvas.drawRect(rect.left, rect.top, getCurrProgressWidth(), rect.bottom, paint)   //绘制当前进度
		paint.color = defaultHighlightColor
		canvas.drawRect(rect.left, rect.top, getHighlightProgressWidth(), rect.bottom, paint)   //绘制移动进度
		paint.color = defaultIndexColor
		paint.strokeWidth = indexWidth
		val currProgressWidth = getCurrProgressWidth()  // 画到背景色上 形成线条
		canvas.drawLine(currProgressWidth, rect.top, currProgressWidth, rect.bottom, paint)
		// The same paint draws the background on the next frame, so the xfermode must be cleared
		// before that, or the background would be drawn in SRC_IN mode too.
		paint.xfermode = null
		canvas.restoreToCount(layerId)
	}
	
	/**
	 * 绘制当前位置的指示三角形和文字
	 */
	private fun drawIndex(canvas : Canvas) {
		paintIndex.color = defaultIndexColor
		val currProgressWidth = getCurrProgressWidth()
		// The arrow points up, with its tip 8dp under the bar at the current x and its base 6dp
		// lower.
		val arrowTop = rect.bottom + SizeUtils.dp2px(8f)
		val arrowSize = SizeUtils.dp2px(6f)
		val path = Path()
		path.moveTo(currProgressWidth, arrowTop)
		path.lineTo(currProgressWidth - arrowSize.toFloat(), arrowTop + arrowSize.toFloat())
		path.lineTo(currProgressWidth + arrowSize.toFloat(), arrowTop + arrowSize.toFloat())
		path.close()
		canvas.drawPath(path, paintIndex)   //绘制三角形
		paintIndexText.color = defaultCurrentFontColor  //底下百分比的文字颜色
		paintIndexText.textSize = SizeUtils.sp2px(12f).toFloat()
		var str = ""
		// In PROGRESS mode the label shows the fraction of the range as a percent; in VALUE mode
		// it shows currentValue itself. Both are truncated to significant decimals.
		if (type == TYPE.PROGRESS.code) {
			val k = (currentValue - minValue) / (maxValue - minValue)
			str = "$currentStr${k.times(100).numberStr(significant)}%"  //底部百分比文字
		} else {
			str = "$currentStr${currentValue.numberStr(significant)}"  //底部数值文字
		}
		paintIndexText.getTextBounds(str, 0, str.length, textBounds)
		// The label is centred on the marker and then kept inside [0, width - text width], so it
		// stays fully visible near either end.
		var x = currProgressWidth - (textBounds.width() / 2)    //文本区域
		val y = arrowTop + arrowSize.toFloat() + textBounds.height() / 2 + SizeUtils.dp2px(12f)    //文本区域
		if (x < 0f) {  //超出左界范围
			x = 0f
		}
		canvas.drawText(
			str,
			if (x + textBounds.width() > width) width.toFloat() - textBounds.width() else x,
			y,
			paintIndexText
		)
	}
	
	/**
	 * 绘制移动圆点和提示框
	 */
	private fun drawMoveIndex(canvas : Canvas) {
		val currProgressWidth = getHighlightProgressWidth()
		val centreY = rect.top + (rect.bottom - rect.top) / 2f
		var str = ""
		paintIndexText.textSize = SizeUtils.sp2px(14f).toFloat()
		if (type == TYPE.PROGRESS.code) {
			val k = (highlightValue - minValue) / (maxValue - minValue)
			str = "${k.times(100).numberStr(significant)}%"
		} else {
			str = highlightValue.numberStr(significant)
		}
		paintIndexText.getTextBounds(str, 0, str.length, textBounds)//获取文本框大小
		// The bubble's text is centred on the thumb x, with its baseline 20dp above the bar top.
		// textBounds.top is negative, so adding it to circleTop puts the bubble's top above the
		// baseline.
		val x = currProgressWidth - textBounds.width() / 2        //获取文字开始的绘制x,y
		val circleTop = rect.top - SizeUtils.dp2px(20f)
		val circlePadding = SizeUtils.dp2px(6f).toFloat()
		val rectBackground = RectF(
			x - circlePadding,
			circleTop + textBounds.top - circlePadding,
			x + textBounds.width() + circlePadding,
			circleTop + textBounds.bottom + circlePadding
		)  // 数字背景
		
		// Thumb radius is half the bar height plus ovalPadding. The shadow oval adds 4dp on every
		// side and uses a radial gradient that fades out at its edge.
		val radius = (rect.bottom - rect.top) / 2f + ovalPadding  // 画圆点
		val padding = SizeUtils.dp2px(4f).toFloat()
		val left = currProgressWidth - radius
		val right = currProgressWidth + radius
		val ovalLeft = RectF(left - padding, centreY - radius - padding, right + padding, centreY + radius + padding)
		val ovalRadius = (ovalLeft.right - ovalLeft.left) / 2
		val shader = RadialGradient(currProgressWidth, centreY, ovalRadius, intArrayOf(Color.parseColor("#88888888"), Color.parseColor("#00000000")), floatArrayOf(0f, 1f), Shader.TileMode.CLAMP)
		paintIndexText.shader = shader
		canvas.drawOval(ovalLeft, paintIndexText)  // 绘制背景圆点
		paintIndexText.shader = null
		paintIndexText.color = Color.parseColor("#ffffff")
		canvas.drawOval(left, centreY - radius, right, centreY + radius, paintIndexText)   //绘制圆点
		// With the tip hidden, only the thumb is drawn and the bubble, its shadow and its arrow
		// are skipped.
		if (!tipShow) return
		// The bubble is moved back inside the view, first from the left and then from the right.
		// The arrow still uses the thumb x, so near an edge the arrow and the bubble's centre can
		// differ.
		if (rectBackground.left < 0) {
			val delX = 0f - rectBackground.left
			rectBackground.left = x - circlePadding + delX
			rectBackground.right = x + textBounds.width() + circlePadding + delX
		}
		if (rectBackground.right > width) {
			val delX = rectBackground.right - width
			rectBackground.left = x - circlePadding - delX
			rectBackground.right = x + textBounds.width() + circlePadding - delX
		}
		var centerX = rectBackground.left + rectBackground.width() / 2f
		var centerY = rectBackground.top + rectBackground.height() / 2f
		val padding2 = SizeUtils.dp2px(6f).toFloat()
		// The shadow rectangle grows by 3dp up and left but 6dp right and down, which moves the
		// shadow towards the bottom-right.
		val bigRectBackground = RectF(rectBackground.left - padding2 / 2f, rectBackground.top - padding2 / 2f, rectBackground.right + padding2, rectBackground.bottom + padding2)
		val radius2 = hypot((bigRectBackground.right - bigRectBackground.left) / 2f, (bigRectBackground.bottom - bigRectBackground.top) / 2f)
		val shader2 = RadialGradient(centerX, centerY, radius2, intArrayOf(Color.parseColor("#33888888"), Color.parseColor("#00000000")), floatArrayOf(0f, 1f), Shader.TileMode.CLAMP)
		paintIndexText.shader = shader2
		canvas.drawRoundRect(bigRectBackground, 0f, 0f, paintIndexText)  // 数字背景阴影
		paintIndexText.shader = null
		paintIndexText.color = defaultTagBackgroundColor  //提示背景颜色
		val arrowSize = SizeUtils.dp2px(4f).toFloat()
		// This arrow points down, with its tip 4dp under the bubble and its base on the bubble's
		// bottom edge; the bubble is drawn after it and covers its overlap.
		val arrowTop = rectBackground.bottom + arrowSize
		val path = Path()
		path.moveTo(currProgressWidth, arrowTop)
		path.lineTo(currProgressWidth - arrowSize, arrowTop - arrowSize)
		path.lineTo(currProgressWidth + arrowSize, arrowTop - arrowSize)
		path.close()
		canvas.drawPath(path, paintIndexText)   //绘制三角形
		paintIndexText.color = defaultTagBackgroundColor  //提示背景颜色
		canvas.drawRoundRect(rectBackground, SizeUtils.dp2px(4f).toFloat(), SizeUtils.dp2px(4f).toFloat(), paintIndexText)  // 数字背景
		paintIndexText.color = defaultTagFontColor  //输入值文字颜色
		// The centre is worked out again from the bubble after any edge shift, so the text follows
		// the bubble.
		centerX = rectBackground.left + rectBackground.width() / 2f
		centerY = rectBackground.top + rectBackground.height() / 2f
		canvas.drawText(
			str,
			centerX - textBounds.width() / 2f,
			centerY + textBounds.height() / 2f,
			paintIndexText
		)  //绘制对应的文字
	}
	
	@SuppressLint("ClickableViewAccessibility")
	override fun onTouchEvent(event : MotionEvent) : Boolean {
		// A disabled view still returns true, so it consumes the whole gesture without moving the
		// thumb.
		if (!isEnabled)
			return true
		when (event.action) {
			// A press alone does not move the thumb; highlightValue changes only on MOVE and UP.
			// Every handled action also stops the parent from intercepting, so scrolling
			// containers do not take over the drag.
			MotionEvent.ACTION_DOWN -> {
				parent?.requestDisallowInterceptTouchEvent(true)
				return true
			}
			MotionEvent.ACTION_MOVE -> {
				move(event.x, false)
				parent?.requestDisallowInterceptTouchEvent(true)
				return true
			}
			MotionEvent.ACTION_UP -> {
				move(event.x, true)
				parent?.requestDisallowInterceptTouchEvent(true)
				return true
			}
		}
		return super.onTouchEvent(event)
	}
	
	private fun move(sx : Float, end : Boolean) {
		var x : Float = sx
		if (x < paddingHorizontal) {
			x = paddingHorizontal  // 两侧不移动
		}
		if (x > width - paddingHorizontal) {
			x = (width - paddingHorizontal)
		}
		// The denominator equals rect.width(), so this is the inverse of
		// getHighlightProgressWidth. For example, width 340, inset 20 and x 170 give temp =
		// 150/300 = 0.5, so highlightValue = min + 0.5*(max-min).
		val temp = (x - paddingHorizontal) / (width - paddingHorizontal * 2)
		highlightValue = minValue + (maxValue - minValue) * temp
		callback?.invoke(temp, highlightValue, end)
		invalidate()
	}
	
	/**
	 *
	 * @param minValue Float
	 * @param maxValue Float
	 * @param currentValue Float
	 * @param highlightValue Float
	 */
	fun initValue(
		minValue : Float = 0f,
		maxValue : Float = 0f,
		currentValue : Float = 0f,
		highlightValue : Float = 0f
	) {
		this.minValue = minValue
		this.maxValue = maxValue
		this.currentValue = currentValue
		this.highlightValue = highlightValue
		// currentValue and highlightValue are each clamped into [minValue, maxValue]. The defaults
		// give a 0..0 range.
		if (this.currentValue < minValue) {   //当前值不为指定 取最小值
			this.currentValue = minValue
		}
		if (this.currentValue > maxValue) {   //当前值不为指定  取最大值
			this.currentValue = maxValue
		}
		if (this.highlightValue < minValue) {   //移动值 在最小值以下 取最小
			this.highlightValue = minValue
		}
		if (this.highlightValue > maxValue) {   // 移动值在最大值以上 取最大
			this.highlightValue = maxValue
		}
		invalidate()
	}
	
	/**
	 * Neither call here requests a redraw, so the new format shows on the next draw.
	 */
	fun initType(type : Int = TYPE.PROGRESS.code, significantNum : Int) { // 0:百分比 1:移动圆显示的值
		this.type = type
		this.significant = significantNum
	}
	
	fun initTipShow(b : Boolean = true) {
		tipShow = b
	}
	
	fun updateProgress(p : Float) {
		var progressNum = p
		// p is clamped to [0,1] and mapped onto the range. For example, p=0.25 with a range of
		// 10..50 gives 20.
		if (progressNum < 0f) {
			progressNum = 0f
		}
		if (progressNum > 1f) {
			progressNum = 1f
		}
		val value = minValue + (maxValue - minValue) * progressNum
		updateValue(value)
	}
	
	fun updateValue(value : Float) {
		highlightValue = value
		if (highlightValue < minValue) {
			highlightValue = minValue
		}
		if (highlightValue > maxValue) {
			highlightValue = maxValue
		}
		invalidate()
		// The callback gets the argument as passed, before clamping, while highlightValue holds
		// the clamped value.
		callback?.invoke((value - minValue) / (maxValue - minValue), value, true)
	}
	
	enum class TYPE(val code : Int) {
		PROGRESS(0),
		VALUE(1)
	}
	
	private fun Float.numberStr(number : Int) : String {
		return try {
			// RoundingMode.DOWN truncates the exact binary value of the float. For example, 0.7f
			// with one decimal gives "0.6", because the double is slightly below 0.7. NaN or
			// infinity, for example when maxValue equals minValue, makes the constructor throw, so
			// "0" is shown.
			val bigDecimal = BigDecimal(this.toDouble())
			bigDecimal.setScale(number, RoundingMode.DOWN).toString()
		} catch (exception : Exception) {
			"0"
		}
	}
}

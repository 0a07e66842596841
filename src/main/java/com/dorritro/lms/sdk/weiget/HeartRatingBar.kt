/*
 * A row of heart or star icons that shows an integer rating and lets the user set it by touch
 * unless it is display-only. Styled attributes supply size, spacing, count and the empty and
 * filled drawables. The filled drawable is rasterized once and used as a BitmapShader, so each
 * filled icon is drawn as a rectangle that shows the bitmap. Touches turn an x position into a
 * mark, and the starMark setter notifies the listener and triggers a redraw.
 */
package com.dorritro.lms.sdk.weiget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.dorritro.lms.sdk.R
import kotlin.math.abs
import kotlin.math.roundToInt

class HeartRatingBar : View {
    //星星之间的距离
    private var starDistance = 0
    //星星大小
    private var starSize = 0
    //星星星数
    private var starCount = 5
    //空心星星
    private var starEmptyDrawable: Drawable? = null
    /**
     * Filled icon, rasterized at starSize by drawableToBitmap and used only through the paint's
     * shader.
     */
    private var starFillBitmap: Bitmap? = null
    //画笔
    private var paint: Paint? = null

    //触摸滑动最小距离防误触（滑动操作需要设置）
    private var scaledTouchSlop = 0
    //是否只可展示
    private var indicator = false
    /**
     * Clamped x of the last ACTION_DOWN; ACTION_MOVE compares against it to apply the touch slop.
     */
    private var downX = 0

    //是否是整数
    private var integerMark = false

    /**
     * Both constructors delegate to init, so attributes are read the same way either way.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
        // Makes super.onTouchEvent return true, so the view keeps receiving MOVE and UP events
        // after DOWN.
        isClickable = true
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.HeartRatingBar
        )
        starDistance = typedArray.getDimension(
            R.styleable.HeartRatingBar_starDistance,
            0f
        ).toInt()
        starSize = typedArray.getDimension(
            R.styleable.HeartRatingBar_starSize,
            20f
        ).toInt()
        starCount = typedArray.getInteger(R.styleable.HeartRatingBar_starCount, 5)
        indicator = typedArray.getBoolean(R.styleable.HeartRatingBar_indicator, false)
        starEmptyDrawable = typedArray.getDrawable(R.styleable.HeartRatingBar_starEmpty)
        // Must run after starSize is read, because drawableToBitmap sizes the bitmap from
        // starSize.
        starFillBitmap = drawableToBitmap(typedArray.getDrawable(R.styleable.HeartRatingBar_starFill))
        typedArray.recycle()
        paint = Paint()
        paint?.run {
            isAntiAlias = true
        }
        // The !! throws a NullPointerException when the starFill attribute is missing. The shader
        // starts at the canvas origin, which is why onDraw translates before drawing each filled
        // icon.
        this.paint?.shader =
            BitmapShader(starFillBitmap!!, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    }

    /**
     * 星级
     */
    var starMark: Int = 0
        set(starMark) {
            // Every assignment, including those from touch handling, stores the value, reports it
            // to the listener and schedules a redraw.
            val mark = if (integerMark) Math.ceil(starMark.toDouble()).toInt()
            else ((starMark * 10.0).roundToInt() / 10)
            field = mark
            onStarChangeListener?.onStarChange(mark)
            invalidate()
        }

    /**
     * 设置空白星星
     * @param drawable 空白星星的Drawable
     */
    fun setStarEmptyDrawable(drawable: Drawable?) {
        starEmptyDrawable = drawable
    }

    /**
     * 获取星星之间的间隔
     * @return 星星之间的间隔
     */
    fun getStarDistance(): Int {
        return starDistance
    }

    /**
     * 设置分数是否是整数
     * @param isInteger true：必须是整数，之后设置的星级会自动进位
     */
    fun setIntegerMark(isInteger: Boolean) {
        integerMark = isInteger
    }

    fun setOnStarChangeListener(listener: OnStarChangeListener?) {
        onStarChangeListener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Ignores the measure specs and sizes to the icons exactly; for example 5 icons of 20px
        // with 5px spacing give 5*20 + 4*5 = 120px wide by 20px tall.
        setMeasuredDimension(starCount * starSize + (starCount - 1) * starDistance, starSize)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (starFillBitmap == null || starEmptyDrawable == null) {
            return
        }
        // Every slot first gets the empty drawable, so filled icons are painted on top of it.
        for (i in 0 until starCount) {
            starEmptyDrawable?.setBounds(
                (starDistance + starSize) * i,
                0,
                (starDistance + starSize) * i + starSize,
                starSize
            )
            starEmptyDrawable?.draw(canvas)
        }
        if (starMark > 1) {
            // The first filled icon sits at the origin; each translate then shifts by one icon
            // plus the spacing, so the shader's bitmap lines up with the next slot.
            canvas.drawRect(0f, 0f, starSize.toFloat(), starSize.toFloat(), paint!!)
            if ((starMark - starMark) == 0) {
                for (i in 1 until starMark) {
                    canvas.translate((starDistance + starSize).toFloat(), 0f)
                    canvas.drawRect(0f, 0f, starSize.toFloat(), starSize.toFloat(), paint!!)
                }
            } else {
                for (i in 1 until starMark - 1) {
                    canvas.translate((starDistance + starSize).toFloat(), 0f)
                    canvas.drawRect(0f, 0f, starSize.toFloat(), starSize.toFloat(), paint!!)
                }
                canvas.translate((starDistance + starSize).toFloat(), 0f)
                canvas.drawRect(
                    0f,
                    0f,
                    ((((starMark - starMark) * 10.0).roundToInt() * 1f / 10) * starSize),
                    starSize.toFloat(),
                    paint!!
                )
            }
        } else {
            // For a mark of 0 the rectangle has zero width and nothing is filled; a mark of 1
            // fills one whole icon.
            canvas.drawRect(0f, 0f, (starMark * starSize).toFloat(), starSize.toFloat(), paint!!)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (indicator) {
            return false
        }
        var x = event.x.toInt()
        //控制位置总在星星内部
        if (x < 0) x = 0
        // Clamping keeps drags past either edge at mark 1 or starCount instead of outside that
        // range.
        if (x > measuredWidth) x = measuredWidth
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = x
                //防止0为除数
                if (starCount == 0 || measuredWidth / starCount == 0) {
                    // Returning false on DOWN makes the view receive no further events for this
                    // gesture.
                    return false
                }
                // Each icon owns an equal integer slice of the width; with width 120 and 5 icons
                // the slice is 24, so x = 60 gives 60/24 + 1 = 3, and x = 120 gives 6, capped to
                // 5.
                starMark = minOf(x / (measuredWidth / starCount) + 1, starCount)
            }
            MotionEvent.ACTION_MOVE -> {
                //处理误触
                if (abs(event.x - downX) < scaledTouchSlop) {
                    // Small movements within the touch slop of the DOWN point leave the mark
                    // unchanged.
                    return false
                }
                //防止0为除数
                if (starCount == 0 || measuredWidth / starCount == 0) {
                    return false
                }
                // While dragging, the mark is the segment index plus one, capped at starCount,
                // e.g. x = 50 gives 3.
                if (x / (measuredWidth / starCount) == 0) {
                    starMark = 1
                } else {
                    starMark = minOf(x / (measuredWidth / starCount) + 1, starCount)
                }
            }
            // Releasing keeps the last mark; the event still reaches invalidate and super for
            // click handling.
            MotionEvent.ACTION_UP -> {
            }
        }
        invalidate()
        return super.onTouchEvent(event)
    }

    private fun drawableToBitmap(drawable: Drawable?): Bitmap? {
        if (drawable == null) {
            return null
        }
        // The bitmap is exactly starSize square, so the drawable is scaled to that box.
        val bitmap = Bitmap.createBitmap(starSize, starSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, starSize, starSize)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Optional; the starMark setter skips the callback while it is null.
     */
    private var onStarChangeListener: OnStarChangeListener? = null

    /**
     * As a fun interface it can be supplied as a Kotlin lambda.
     */
    fun interface OnStarChangeListener {
        fun onStarChange(mark: Int)
    }
}

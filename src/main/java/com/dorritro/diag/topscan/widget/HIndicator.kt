/*
 * Draws a horizontal scroll indicator: a background drawable fills the view, and a thumb
 * drawable's width and position follow a bound RecyclerView. bindRecyclerView adds a scroll
 * listener that updates progress and a layout-change listener that updates ratio and progress.
 * Both setters call invalidate, and onDraw turns the two values into the thumb bounds, using
 * mBgRect filled by onSizeChanged.
 */
package com.dorritro.diag.topscan.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dorritro.commons.util.LLog
import com.dorritro.diag.topscan.R

open class HIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val mBgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mBgRect = RectF()
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mRect = RectF()
    private var mRadius = 0F
    private var viewWidth = 0

    private var mBgColor = Color.parseColor("#e5e5e5")
    private var mIndicatorColor = Color.parseColor("#ff4646")

    /**
     * Scrolled fraction from scrollProgress, 0 at the start and 1 at the end; each assignment
     * redraws.
     */
    var progress = 0F
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Thumb width as a fraction of the view width, taken from visible extent over total scroll
     * range.
     */
    var ratio = 0.5F                 //指示器的宽度
        set(value) {
            field = value
            invalidate()
        }
    private lateinit var bgDrawable: Drawable
    private lateinit var bgIndicatorDrawable: Drawable

    init {
        // Both drawable attributes must be given in the layout, since the !! on each getDrawable
        // throws when one is absent.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HIndicator)
        mBgColor = typedArray.getColor(R.styleable.HIndicator_hBgColor, mBgColor)
        mIndicatorColor = typedArray.getColor(R.styleable.HIndicator_hIndicatorColor, mIndicatorColor)
        bgDrawable = typedArray.getDrawable(R.styleable.HIndicator_hBGDrawable)!!
        bgIndicatorDrawable = typedArray.getDrawable(R.styleable.HIndicator_hIndicatorDrawable)!!
        typedArray.recycle()

        mBgPaint.color = mBgColor
        mBgPaint.style = Paint.Style.FILL
        mPaint.color = mIndicatorColor
        mPaint.style = Paint.Style.FILL
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        // onDraw takes the thumb's left, top and bottom from this rect, so a size must be set
        // before the thumb lands in place.
        mBgRect.set(0f, 0f, w * 1f, h * 1f)
        mRadius = h / 2f
    }

    fun setBgColor(color: Int) {
        mBgPaint.color = color
        invalidate()
    }

    fun setIndicatorColor(color: Int) {
        mPaint.color = color
        invalidate()
    }

    fun bindRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val offset = scrollProgress(recyclerView)
                progress = offset
                LLog.i("bcf","HIndicator.progress=="+progress)
            }
        })
        recyclerView.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val total = recyclerView.computeHorizontalScrollRange()
            // Example: an extent of 1080 over a range of 2160 gives ratio 0.5, a thumb half the
            // view width.
            val openRatio = recyclerView.computeHorizontalScrollExtent() * 1f / total
            ratio = openRatio
            // Every layout change re-reads the current scroll position.
            progress = scrollProgress(recyclerView)
            LLog.i("bcf","HIndicator.ratio=="+ratio)
        }
    }

    private fun scrollProgress(recyclerView: RecyclerView): Float {
        // Example: range 2160, extent 1080 and offset 540 give scrollable 1080 and progress 0.5;
        // content that fits gives 0.
        val scrollable = recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent()
        return if (scrollable > 0) recyclerView.computeHorizontalScrollOffset() * 1f / scrollable else 0F
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bgDrawable.setBounds(0,0,width,height)
        bgDrawable.draw(canvas)

        // The thumb travels only over the width it leaves free. Example: width 200, ratio 0.25 and
        // progress 0.5 give offset 75, left 75 and right 125; progress 1 puts right at 200.
        val leftOffset = width * (1 - ratio) * progress
        val left = mBgRect.left + leftOffset
        val right = left + width * ratio
        LLog.i("bcf","HIndicator.width=="+width+"--height=="+height)
        LLog.i("bcf","HIndicator.leftOffset=="+leftOffset+"--left=="+left+"--right=="+right)
        bgIndicatorDrawable.setBounds(left.toInt(), mBgRect.top.toInt(), right.toInt(), mBgRect.bottom.toInt())
        bgIndicatorDrawable.draw(canvas)
    }
}

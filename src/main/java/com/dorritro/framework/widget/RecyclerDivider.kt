/*
 * Decorates a linear RecyclerView by reserving a gap after each item and painting a divider into
 * it, either with a Drawable or as a rectangle filled with mPaint. Every constructor delegates to
 * the two-argument one, which checks the orientation and loads the theme's listDivider; the colour
 * constructors then clear that drawable and the image constructor replaces it. getItemOffsets
 * opens the gap below or to the right of items, and onDraw fills that same gap, so both depend on
 * mOrientation and mDividerHeight.
 */
package com.dorritro.framework.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

class RecyclerDivider : RecyclerView.ItemDecoration {
    /*
    @param mOrientation :列表方向
    @param mDivider :系统自带分隔线
    @param ATTRS :主题属性的样式
    @param mDividerHeight :分隔线高度
    @param mPaint :画笔
     */
    private var mDividerHeight: Int = 2
    private var mOrientation: Int = LinearLayoutManager.VERTICAL
    private var ATTRS: IntArray = intArrayOf(android.R.attr.listDivider)
    /**
     * When null, the draw methods fill a rectangle with mPaint instead; a non-null drawable always
     * takes precedence.
     */
    private var mDivider: Drawable? = null
    /**
     * Lazy, so the paint is only built when a colour constructor sets it or a null divider has to
     * be filled.
     */
    private val mPaint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }

    /**
     * 自定义颜色分割线
     * @param context :上下文
     * @param dividerHeight : 分割线高度（dp）
     * @param dividerColor : 分割线颜色
     */
    constructor(context: Context, dividerHeight: Float, @ColorRes dividerColor: Int) :
            this(context, LinearLayoutManager.VERTICAL) {
        // Drops the theme drawable loaded by the delegated constructor so drawing falls back to
        // the colour paint.
        mDivider = null
        // The height is given in dp and stored in pixels, the unit used by the offsets and draw
        // bounds.
        mDividerHeight = SizeUtils.dp2px(dividerHeight)
        mPaint.color = ContextCompat.getColor(context, dividerColor)
        mPaint.style = Paint.Style.FILL
    }

    /**
     * 自定义颜色分割线
     * @param context :上下文
     * @param orientation :列表方向
     * @param dividerHeight : 分割线高度（dp）
     * @param dividerColor : 分割线颜色
     */
    constructor(
        context: Context,
        orientation: Int,
        dividerHeight: Float,
        @ColorRes dividerColor: Int
    ) :
            this(context, orientation) {
        mDivider = null
        mDividerHeight = SizeUtils.dp2px(dividerHeight)
        mPaint.color = ContextCompat.getColor(context, dividerColor)
        mPaint.style = Paint.Style.FILL
    }

    /**
     * 自定义图片分割线
     * @param context :上下文
     * @param orientation :列表方向
     * @param drawableId : 自定义分割线的图片
     */
    constructor(context: Context, orientation: Int, @DrawableRes drawableId: Int) : this(
        context,
        orientation
    ) {
        mDivider = ContextCompat.getDrawable(context, drawableId)
        // The !! throws if the resource gives no drawable; its intrinsic height becomes the gap
        // size in both orientations.
        mDividerHeight = mDivider!!.intrinsicHeight
    }

    /**
     * 默认分割线
     * @param context :上下文
     * @param orientation :列表方向
     */
    constructor(context: Context, orientation: Int) {
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw IllegalArgumentException("请输入正确的参数！")
        }
        mOrientation = orientation
        // This body runs before any secondary constructor body, so mDivider is still null here and
        // the theme divider is always loaded first.
        if (mDivider == null) {
            //调用obtainStyledAttributes()方法时必须要recycle
            val ta = context.obtainStyledAttributes(ATTRS)
            // If the theme defines no listDivider this is null, and the gap is filled with mPaint
            // at its default settings and the default 2-pixel height.
            mDivider = ta.getDrawable(0)
            ta.recycle()
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Indexed assignment calls outRect.set(0, 0, 0, height), so only the bottom edge gets
            // the gap.
            outRect[0, 0, 0] = mDividerHeight
        } else {
            outRect.set(0, 0, mDividerHeight, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        if (mOrientation == LinearLayoutManager.VERTICAL) { //LinearLayoutManager.VERTICAL = 1
            drawVertical(c, parent)
        } else {
            drawHorizontal(c, parent)
        }
    }

    /**
     * 画水平线 item底部
     * @param c :画布
     * @param parent :父布局
     */
    private fun drawVertical(c: Canvas, parent: RecyclerView) {
        val childCount = parent.childCount
        val left = parent.paddingLeft
        val right = parent.measuredWidth - parent.paddingRight
        // Stops before the last laid-out child, so that child keeps its bottom gap but gets no
        // line.
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The line starts below the child's bottom margin: bottom 100, margin 4 and height 2
            // give a band from 104 to 106.
            val top = child.bottom + params.bottomMargin
            val bottom = top + mDividerHeight
            mDivider?.let {
                it.setBounds(left, top, right, bottom)
                it.draw(c)
            } ?: kotlin.run {
                c.drawRect(
                    left.toFloat(),
                    top.toFloat(),
                    right.toFloat(),
                    bottom.toFloat(),
                    mPaint
                )
            }
        }
    }

    /**
     * 画垂直线 item右侧
     * @param c :画布
     * @param parent :父布局
     */
    private fun drawHorizontal(c: Canvas, parent: RecyclerView) {
        val childCount = parent.childCount
        val top = parent.paddingTop
        val bottom = parent.measuredHeight - parent.paddingBottom
        // Unlike drawVertical, this also draws after the last laid-out child.
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val left = child.right + params.rightMargin
            val right = left + mDividerHeight
            mDivider?.let {
                it.setBounds(left, top, right, bottom)
                it.draw(c)
            } ?: kotlin.run {
                c.drawRect(
                    left.toFloat(),
                    top.toFloat(),
                    right.toFloat(),
                    bottom.toFloat(),
                    mPaint
                )
            }
        }
    }
}

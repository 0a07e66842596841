/*
 * Draws a scan-frame overlay of four corner brackets in the theme color. Each draw opens an
 * offscreen layer, strokes a full rectangle, then switches the shared paint to CLEAR and erases
 * thick horizontal and vertical bands through the center, leaving only the corners. Sizes come
 * from onMeasure, the rectangle from onSizeChanged, and the bracket length from the current size
 * on every draw.
 */
package com.dorritro.ocr.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SizeUtils
import com.dorritro.ocr.OCRApp
import com.dorritro.ocr.R
import kotlin.math.min

/**
 * 扫描视图
 *
 */
class OCRScanView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {
    private var mWidth: Int = 0
    private var mHeight: Int = 0

    private val mStrokeWidth = SizeUtils.dp2px(2F).toFloat()
    private val round = SizeUtils.dp2px(0F).toFloat()                      //扫描框圆角
    private var roundWidth = SizeUtils.dp2px(16F).toFloat()             //角标长度
    private var srcRect = RectF()
    //画笔
    private val paintBackground: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        isDither = true
        strokeWidth = mStrokeWidth
        strokeCap = Paint.Cap.ROUND
    }

    private fun  getPaintColor():Int{
        // A zero resource id means no theme color is configured, so the default blue is used.
        return if (OCRApp.orcConfig.themeColorRes==0){
            ContextCompat.getColor(context, R.color.md_blue_800)
        }else{
            ContextCompat.getColor(context, OCRApp.orcConfig.themeColorRes)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidth = measuredWidth
        mHeight = measuredHeight
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Inset by half the stroke width so the stroke, which is centered on the path, stays
        // inside the view; this relies on mWidth and mHeight already being set by onMeasure.
        srcRect = RectF(mStrokeWidth / 2, mStrokeWidth / 2, mWidth - mStrokeWidth / 2, mHeight - mStrokeWidth / 2)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The layer confines CLEAR to this view's own pixels; without it the erase would punch
        // through to whatever lies beneath.
        val saveCount = canvas.saveLayer(0F, 0F, mWidth.toFloat(), mHeight.toFloat(), null)
        renderLine(canvas)
        canvas.restoreToCount(saveCount)
    }

    /**
     * 渲染提示线
     * @param canvas Canvas
     */
    private fun renderLine(canvas: Canvas) {
        //外部矩形框
        paintBackground.apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
            strokeWidth = mStrokeWidth
            style = Paint.Style.STROKE
            color = getPaintColor()
        }
        canvas.drawRoundRect(srcRect.left, srcRect.top, srcRect.right, srcRect.bottom, round, round, paintBackground)
        //反转画笔，画对勾
        paintBackground.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        // Example: a 400x300 view gives 75, so the horizontal band is 150 thick over y 75..225 and
        // the vertical band is 250 thick over x 75..325, leaving 75-pixel arms at each corner.
        roundWidth = min(mWidth, mHeight) * 0.25f
        paintBackground.strokeWidth = mHeight - 2f * roundWidth
        canvas.drawLine(0f, mHeight / 2F, mWidth.toFloat(), mHeight / 2F, paintBackground)

        paintBackground.strokeWidth = mWidth - 2f * roundWidth
        canvas.drawLine(mWidth / 2F, 0F, mWidth / 2F, mHeight.toFloat(), paintBackground)
    }
}

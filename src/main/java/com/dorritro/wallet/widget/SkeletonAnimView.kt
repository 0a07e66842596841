/*
 * Draws a shimmer: a drawable 200 px wide slides left to right across the view on an infinitely
 * repeating 800 ms animator while loading. startLoading sets the flag and asks for a redraw.
 * onDraw builds the rect, drawable and animator once the view has a measured size, and each
 * animator tick moves the shared rect and invalidates. stopLoading and detaching cancel the
 * animator but keep the objects for reuse.
 */
package com.dorritro.wallet.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.dorritro.ttwallet.R
import com.dorritro.wallet.utils.TdWalletLog

private const val TAG = "SkeletonAnimView"

//骨架屏 流动动画
class SkeletonAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Gates both drawing and the lazy setup in onDraw.
     */
    private var isLoading = false
    private var mAnim: ValueAnimator? = null
    private var mAnimDrawable: Drawable? = null
    private var mAnimRect: Rect? = null

    init {
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isLoading) {
            initAnim()
            mAnimDrawable?.draw(canvas)
        }
    }

    private fun initAnim() {
        // Before measurement the sizes are zero, so setup is put off until a later onDraw, where
        // measuredHeight and measuredWidth are known.
        if (measuredHeight == 0 || measuredWidth == 0) {
            return
        }
        if (mAnimRect == null) {
            TdWalletLog.d(TAG, "startLoading  measuredHeight= ${measuredHeight}")

            // The rect reaches 200 px above and below the view, so the band covers the full
            // height.
            mAnimRect = Rect(0, -200, 200, measuredHeight + 200)
        }
        if (mAnimDrawable == null) {
            mAnimDrawable = context.getDrawable(R.drawable.td_wallet_skeleton_anim)
        }
        if (mAnim == null) {
            mAnim = createAnim()
        }
        // A cancelled animator reports not started, so this restarts it after stopLoading or a
        // detach.
        if (mAnim?.isStarted != true) {
            mAnim?.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mAnim?.cancel()
    }

    /**
     * 开始
     */
    fun startLoading() {
        // If the view is not measured yet, this returns early and onDraw finishes the setup.
        initAnim()
        isLoading = true
        postInvalidate()
    }

    /**
     * 结束
     */
    fun stopLoading() {
        isLoading = false
        mAnim?.cancel()
        postInvalidate()
    }

    private fun createAnim(): ValueAnimator {
        TdWalletLog.d(TAG, "createAnim  measuredWidth= ${measuredWidth}")
        // The width is taken once, at creation. For a 1000 px view, left runs from -200 to 1400
        // and right stays 200 px past left.
        val anim = ValueAnimator.ofInt(-200, measuredWidth + 400)
        anim?.interpolator = DecelerateInterpolator()
        anim?.repeatMode = ObjectAnimator.RESTART
        anim?.repeatCount = ObjectAnimator.INFINITE
        anim?.addUpdateListener {
            // A tick whose value is 0 changes nothing and does not invalidate.
            if (it.animatedValue == 0) {
                return@addUpdateListener
            }
            mAnimRect?.let { rect ->
                rect.left = it.animatedValue as Int
            }
            mAnimRect?.let { rect ->
                rect.right = rect.left + 200
            }
            mAnimDrawable?.let { drawable ->
                drawable.setBounds(mAnimRect ?: return@addUpdateListener)
            }
            invalidate()
        }
        anim?.duration = 800
        return anim
    }
}

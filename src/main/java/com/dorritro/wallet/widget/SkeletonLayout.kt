/*
 * A loading placeholder that paints grey shapes and holds a full-size SkeletonAnimView child. The
 * child is drawn after onDraw, so its shimmer lies over the shapes. onDraw chooses by
 * SkeletonType: RECHARGE draws two rows of three tiles, and any other type draws mItemCount list
 * rows. startLoading and stopLoading switch isLoading, visibility and the child's shimmer
 * together. The setters only store values, which take effect on the next draw.
 */
package com.dorritro.wallet.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dorritro.ttwallet.R
import com.dorritro.wallet.utils.TdWalletLog
import com.dorritro.wallet.utils.TdWalletUtils.dp2px
import com.dorritro.wallet.utils.TdWalletUtils.getScreenWidth

private const val TAG_3 = "SkeletonLayout"

/**骨架屏占位*/
class SkeletonLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var isLoading = false
    private var mAnim: ValueAnimator? = null
    private var mPaint = Paint()
    /**
     * Number of list rows drawn; there is no upper limit.
     */
    private var mItemCount = 10
    private var mItemMargin = dp2px(20F).toInt()
    private var mAnimView: SkeletonAnimView? = null

    //名称
    private var mWidth_1 = 0
    /**
     * Height of the name bar. Its width is set in init.
     */
    private var mHeight_1 = dp2px(15F).toInt()

    //时间
    private var mWidth_2 = 0
    private var mHeight_2 = dp2px(12F).toInt()

    /**
     * The vertical step between list rows.
     */
    private var itemHeight = 0F
    private var mType = SkeletonType.NONE
    private var isShowRightButton: Boolean = false

    private var radius = 0F

    init {
        // The bars are 48% and 4/15 of the screen width. For a 1080 px screen that is 518 px and
        // 288 px.
        mWidth_1 = (getScreenWidth(context) * 0.48).toInt()
        mWidth_2 = (getScreenWidth(context) * 0.26666666666666666).toInt()
        itemHeight = dp2px(75F)
        mPaint.color = 0xFFF5F5F5.toInt()
        radius = dp2px(18F)
        setBackgroundColor(resources.getColor(R.color.td_wallet_white))
        // The child gets the same attrs as this layout.
        mAnimView = SkeletonAnimView(context, attrs)
        mAnimView?.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        addView(mAnimView)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isLoading) {
            if (mType == SkeletonType.RECHARGE) {
                drawRecharge(canvas)
            } else {
                drawList(canvas)
            }
        }
    }

    /**
     * 充值页面
     */
    private fun drawRecharge(canvas: Canvas) {
        TdWalletLog.d(TAG_3, "drawRecharge")
        val margin = dp2px(10F)
        // Three tiles share the screen width minus 50dp, with 10dp gaps, starting at x 0. For a
        // 360dp screen each tile is about 103.3dp wide, and the row ends 30dp short of the right
        // edge.
        val singleWidth = (getScreenWidth(context) - dp2px(50F)) / 3
        val singleHeight = dp2px(74F)
        for (i in 0..2) {
            val left = margin * i + singleWidth * i
            val right = left + singleWidth
            val drawRect = RectF(left, 0F, right, singleHeight)
            canvas.drawRect(drawRect, mPaint)
        }

        for (i in 0..2) {
            val left = margin * i + singleWidth * i
            // The second row starts one tile height plus the gap down, at 84dp.
            val top = singleHeight + margin
            val right = left + singleWidth
            val bottom = top + singleHeight
            val drawRect = RectF(left, top, right, bottom)
            canvas.drawRect(drawRect, mPaint)
        }
    }

    private fun drawList(canvas: Canvas) {
        var offsetY = 0F
        // Example for row 0: the icon circle spans 20 to 56dp vertically, the name bar 22 to 37dp,
        // and the amount bar 41 to 53dp. Each later row is shifted by itemHeight.
        for (i in 0 until mItemCount) {
            // 币种icon
            canvas.drawCircle(
                dp2px(38F),
                offsetY + dp2px(38F),
                radius,
                mPaint
            )
            //币种名称
            val iconMargin = dp2px(68F)
            var top = offsetY + dp2px(22F)
            var rect = RectF(
                iconMargin,
                top,
                iconMargin + mWidth_1,
                top + mHeight_1
            )
            canvas.drawRect(rect, mPaint)

            // 货币数量
            top += dp2px(19F)
            rect = RectF(iconMargin, top, iconMargin + mWidth_2, top + mHeight_2)
            canvas.drawRect(rect, mPaint)

            if (isShowRightButton) {
                //充值按钮
                val xbMargin = dp2px(20F)
                // The button bar is 49 by 20dp and sits 20dp in from this view's own right edge,
                // using the view width rather than the screen width.
                top = offsetY + dp2px(32F)
                rect = RectF(
                    width - xbMargin - dp2px(49F),
                    top,
                    width - xbMargin,
                    top + dp2px(20F)
                )
                canvas.drawRect(rect, mPaint)
            }
            offsetY += itemHeight
        }
    }

    /**
     * 开始
     */
    fun startLoading() {
        // The child starts its shimmer first; postInvalidate then makes this view paint the
        // placeholder shapes.
        mAnimView?.startLoading()
        isLoading = true
        setVisibility(VISIBLE)
        postInvalidate()
    }

    /**
     * 结束
     */
    fun stopLoading() {
        isLoading = false
        // GONE hides the child shimmer as well, along with the shapes.
        setVisibility(GONE)
        mAnim?.cancel()
        mAnimView?.stopLoading()
        postInvalidate()
    }

    /**
     * No redraw is requested here; the new count shows on the next draw.
     */
    fun setItemCount(itemCount: Int) {
        mItemCount = itemCount
    }

    fun setShowRightButton(isShowButton: Boolean) {
        isShowRightButton = isShowButton
    }

    fun setSkeletonType(type: SkeletonType) {
        mType = type
    }
}

/*
 * A pull-to-refresh header for SmartRefreshLayout that shows an icon and a status text. init
 * inflates the layout and loads 40 numbered drawables into an AnimationDrawable at 50 ms each.
 * While the user pulls, onMoving forwards the drag to an optional listener. If the animation is
 * not running, onMoving also shows the frame that getFrame picks from the offset. onStateChanged
 * changes the text, plays the animation while refreshing, shows a done icon on finish, and puts
 * the animation back one second after the state returns to None.
 */
package com.dorritro.wallet.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.dorritro.ttwallet.R
import com.dorritro.wallet.utils.TdWalletLog

private const val TAG_REFRESH_HEADER = "WalletRefreshHeader"

open class TdRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), RefreshHeader {

    private var mIvLoading:ImageView?=null
    private var mTvState :TextView?=null
    private var mMoveListener: OnMoveListener? = null
    /**
     * Shared by onMoving, onStateChanged and initAnim: the frames are loaded into it once, and it
     * is both shown and started from here.
     */
    private val mAnimationDrawable = AnimationDrawable()
    private var mRefreshState:RefreshState = RefreshState.None

    init {
        inflate(context, R.layout.td_wallet_fresh_head_layout, this)
        initAnim()
        mTvState = findViewById(R.id.tvState)
        mIvLoading = findViewById(R.id.ivLoading)
        mTvState?.setTextColor(getStateTextColor())
    }

    override fun getView(): View = this

    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        TdWalletLog.d(TAG_REFRESH_HEADER, "onStateChanged ${newState}")
        mRefreshState = newState
        if (newState == RefreshState.Refreshing) {
            mTvState?.setText(R.string.lms_refreshing)
            mIvLoading?.setImageDrawable(mAnimationDrawable)
            mAnimationDrawable.start()
        } else if (newState == RefreshState.PullDownToRefresh) {
            mTvState?.setText(R.string.lms_pull_to_refresh)
        } else if (newState == RefreshState.ReleaseToRefresh) {
            mTvState?.setText(R.string.lms_free_to_refresh)
        }else if (newState == RefreshState.RefreshFinish) {
            mTvState?.setText(R.string.lms_refresh_success)
            // The done icon replaces the animation until the delayed restore after None.
            mIvLoading?.setImageResource(getRefreshOkIcon())
        } else if (newState == RefreshState.None) {
            // The listener is told the header is back at rest: not dragging, offset 0.
            mMoveListener?.onMoving(false, 0f, 0, 0, 0)
            // The done icon stays visible for up to one second after reaching None before the
            // animation drawable is shown again.
            this.postDelayed({
                mIvLoading?.setImageDrawable(mAnimationDrawable)
            }, 1000L)

        }
    }

    /**
     * 刷新完成时的 icon
     */
    open fun getRefreshOkIcon() = R.drawable.td_wallet_refresh_ok_dark

    /**
     * 下拉过程中文字提示颜色
     */
    open fun getStateTextColor() = resources.getColor(R.color.td_wallet_text_color_2)

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        var index = getFrame(offset, maxDragHeight)
        val maxIndex = mAnimationDrawable.numberOfFrames
        // Clamps to the last frame, because getFrame can go past 39 when the offset exceeds
        // maxDragHeight.
        if (index >= maxIndex) {
            index = maxIndex - 1
        }
        mMoveListener?.onMoving(isDragging, percent, offset, height, maxDragHeight)

        // A single frame is shown only while the animation reports that it is not running.
        if (!mAnimationDrawable.isRunning) {
            mIvLoading?.setImageDrawable(mAnimationDrawable.getFrame(index))
            mAnimationDrawable.start()
        }
    }

    open fun getFrame(offset: Int, maxDragHeight: Int): Int {
        // The first third of the drag shows frame 0, and the rest is split into 40 steps. Example:
        // maxDragHeight 600 gives adjust 200 and seg 10, so offset 350 gives frame 15.
        val adjust = maxDragHeight / 3
        val duration = maxDragHeight - adjust
        if (offset < adjust) {
            return 0
        }
        val seg = duration / 40
        return (offset - adjust) / seg
    }


    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // The result is the delay in milliseconds before the refresh layout closes the header: 0
        // on success and 500 on failure.
        return if (success) {
            0
        } else {
            500
        }
    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

    private fun initAnim() {
        try {
            for (i in 0 until 40) {
                // Names are zero-padded to three digits: i=5 gives refresh_005 and i=23 gives
                // refresh_023.
                val name = if (i < 10) {
                    "refresh_00$i"
                } else {
                    "refresh_0$i"
                }
                // A missing name yields id 0, and getDrawable then throws. The catch wraps the
                // whole loop, so loading stops there and only the frames added so far are kept.
                val drawableId = resources.getIdentifier(name, "drawable", context.packageName)
                mAnimationDrawable.addFrame(resources.getDrawable(drawableId), 50)
            }
        } catch (e: Exception) {
            TdWalletLog.d(TAG_REFRESH_HEADER, "initAnim  error \n${e.stackTraceToString()}")
        }
    }

    /**
     * The listener gets every onMoving call plus one rest call when the state returns to None.
     */
    fun setMoveListener(listener: OnMoveListener) {
        mMoveListener = listener
    }

    interface OnMoveListener {
        /**
         * 刷新下拉过程
         */
        fun onMoving(
            isDragging: Boolean,
            percent: Float,
            offset: Int,
            height: Int,
            maxDragHeight: Int
        )

    }
}

/*
 * Extends the GSY standard video player to use its own layout and to swap the start button image
 * between pause and play icons according to the current playback state.
 */
package com.dorritro.lms.sdk.weiget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.dorritro.lms.sdk.R

/**
 * 重新定义视频视图
 */
class MyGSYVideoPlayer : StandardGSYVideoPlayer {

    constructor(context: Context) : this(context, null)
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.view_my_gsy_video_player
    }

    /**
     * 更新开始按钮
     */
    override fun updateStartImage() {
        // If the layout's start button is not an ImageView, its image is left unchanged.
        if (mStartButton is ImageView) {
            val imageView = mStartButton as ImageView
            // The pause icon appears only in the playing state; every other state, such as paused
            // or completed, shows the play icon.
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.video_pause)
            } else {
                imageView.setImageResource(R.drawable.video_play)
            }
        }
    }
}

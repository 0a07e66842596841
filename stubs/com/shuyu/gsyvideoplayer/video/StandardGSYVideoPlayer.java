// Part of the stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which the registry does not serve (video
// engine: plain stand-in): no video is decoded.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public abstract class StandardGSYVideoPlayer extends GSYVideoPlayer {
    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

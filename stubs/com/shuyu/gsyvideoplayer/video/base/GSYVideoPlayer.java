// Part of the stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which the registry does not serve (video
// engine: plain stand-in): no video is decoded.
// The view inflates getLayoutId() and finds its controls by the id names start, title, back and fullscreen.
// With no engine, pressing start puts the player in the error state; pause and resume only switch between
// playing and paused. There is no full-screen player.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class GSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected View mStartButton;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected String mUrl;

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, getLayoutId(), this);
        mStartButton = findViewById(id("start"));
        mTitleTextView = findViewById(id("title"));
        mBackButton = findViewById(id("back"));
        mFullscreenButton = findViewById(id("fullscreen"));
        if (mStartButton != null) {
            mStartButton.setOnClickListener(v -> {
                mCurrentState = CURRENT_STATE_ERROR;
                updateStartImage();
            });
        }
        updateStartImage();
    }

    private int id(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    public abstract int getLayoutId();

    protected void updateStartImage() {
    }

    public void setUp(String url) {
        mUrl = url;
        mCurrentState = CURRENT_STATE_NORMAL;
        updateStartImage();
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public GSYVideoPlayer getFullWindowPlayer() {
        return null;
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mCurrentState = CURRENT_STATE_PAUSE;
            updateStartImage();
        }
    }

    public void onVideoResume(boolean seek) {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            mCurrentState = CURRENT_STATE_PLAYING;
            updateStartImage();
        }
    }
}

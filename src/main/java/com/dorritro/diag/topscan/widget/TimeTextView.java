/*
 * Shows elapsed time as seconds with two hundredths digits, redrawn about every 16 ms through a
 * Handler created with the view. start sets the base time only when none is held and posts a
 * runnable. The runnable subtracts the base from SystemClock.elapsedRealtime, formats the result
 * and posts itself again while isRunning is true. stop clears that flag and drops every queued
 * callback, and reset clears the base so the next start takes a new one.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * @Description 时间进度控件
 */
public class TimeTextView extends AppCompatTextView {

    private Handler mHandler = new Handler();

    private long mStartTime;

    private boolean isRunning;

    private MSTimeRunnable msTimeRunnable = new MSTimeRunnable();
    class MSTimeRunnable implements Runnable {
        long ms = 0;
        @Override
        public void run() {
            // Elapsed time is measured against elapsedRealtime, so the base passed to start must
            // come from the same clock.
            ms = SystemClock.elapsedRealtime() - mStartTime;
            setTime(ms);
            if (isRunning) {
                try {
                    mHandler.postDelayed(msTimeRunnable,16);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    public TimeTextView(Context context) {
        this(context,null);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start(long pauseTime) {
        // A base that is already set is kept, so start after stop without reset goes on counting
        // from the old base, and the time spent stopped is included.
        if (mStartTime == 0) {
            mStartTime = pauseTime;
        }
        isRunning = true;
        mHandler.post(msTimeRunnable);
    }


    public void stop() {
        isRunning = false;
        // Removing every pending callback stops a tick that is already queued from drawing once
        // more after stop.
        mHandler.removeCallbacksAndMessages(null);
    }


    public void reset(){
        mStartTime = 0;
        msTimeRunnable.ms = 0;
    }

    private void setTime(long ms) {
        // For ms = 12345: t = 345 / 10 = 34 and s = 12, which gives "12.34s".
        int t = (int)(ms%1000/10);
        int s = (int)(ms/1000);
        setText(String.format(Locale.getDefault(), "%d.%02ds", s, t));
    }
}

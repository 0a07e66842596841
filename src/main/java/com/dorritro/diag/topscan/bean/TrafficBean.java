/*
 * Measures download speed by sampling received bytes once a second on the given Handler's thread.
 * start records a baseline byte count and time and schedules the runnable. Each run turns the byte
 * and time deltas since the last sample into KB/s, posts the value, stores the new baseline and
 * reschedules itself. stop clears the running flag, cancels the pending run and posts a stop
 * message. A second start while running is ignored, so only one loop exists.
 */
package com.dorritro.diag.topscan.bean;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;

/**
 * 下载网速计算：每秒统计一次接收流量，向 handler 发送 what=4（obj 为 KB/s，double），停止时发送 what=5
 */
public class TrafficBean {
    public static final int MSG_NET_SPEED = 4;
    public static final int MSG_STOP = 5;
    private static final long INTERVAL = 1000L;

    private final Handler mHandler;
    private final int mUid;
    private final int mAppUid;
    private long mLastRxBytes;
    private long mLastTime;
    private boolean mRunning;

    /**
     * Shares mLastRxBytes, mLastTime and mRunning with start; the running check ends the loop if a
     * run was already queued when stop cleared the flag.
     */
    private final Runnable mCalcRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            long rxBytes = getRxBytes();
            long now = System.currentTimeMillis();
            long time = now - mLastTime;
            double speed = 0;
            // A zero interval or a byte counter that went backwards reports 0 instead of a
            // negative or infinite speed.
            if (time > 0 && rxBytes >= mLastRxBytes) {
                // Example: 512000 new bytes over 1000 ms gives 512000 × 1000 / 1000 / 1024 = 500
                // KB/s.
                speed = (rxBytes - mLastRxBytes) * 1000.0 / time / 1024.0;
            }
            mLastRxBytes = rxBytes;
            mLastTime = now;
            Message msg = mHandler.obtainMessage(MSG_NET_SPEED, speed);
            mHandler.sendMessage(msg);
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    /**
     * @param uid 统计流量的 uid，不支持时使用本应用的 uid
     */
    public TrafficBean(Context context, Handler handler, int uid) {
        this.mHandler = handler;
        this.mUid = uid;
        this.mAppUid = context.getApplicationInfo().uid;
    }

    /**
     * Falls back from the given uid to this app's uid, then to the whole-device total, and returns
     * 0 when all three are unsupported.
     */
    private long getRxBytes() {
        long rx = TrafficStats.getUidRxBytes(mUid);
        if (rx == TrafficStats.UNSUPPORTED) {
            rx = TrafficStats.getUidRxBytes(mAppUid);
        }
        if (rx == TrafficStats.UNSUPPORTED) {
            rx = TrafficStats.getTotalRxBytes();
        }
        return rx == TrafficStats.UNSUPPORTED ? 0 : rx;
    }

    public void startCalculateNetSpeed() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        // The baseline must be taken here; otherwise the first sample would count every byte
        // received since boot.
        mLastRxBytes = getRxBytes();
        mLastTime = System.currentTimeMillis();
        mHandler.postDelayed(mCalcRunnable, INTERVAL);
    }

    public void stopCalculateNetSpeed() {
        mRunning = false;
        mHandler.removeCallbacks(mCalcRunnable);
        // Posted even when no loop was running, so the handler sees a stop message on every call.
        mHandler.sendEmptyMessage(MSG_STOP);
    }
}

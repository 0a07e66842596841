package com.dorritro.lms.sdk.utils;

import android.os.SystemClock;

/**
 * Server clock of the app: after initServerTime(t) the service time is t plus the uptime passed
 * since, so changing the device clock does not move it. Before any init it is the device clock.
 */
public class TimeManager {
    private static final TimeManager INSTANCE = new TimeManager();
    private long baseServerTime;
    private long baseElapsed;
    private boolean initialised;

    public static TimeManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initServerTime(long serverTime) {
        baseServerTime = serverTime;
        baseElapsed = SystemClock.elapsedRealtime();
        initialised = true;
    }

    public synchronized long getServiceTime() {
        if (!initialised) {
            return System.currentTimeMillis();
        }
        return baseServerTime + (SystemClock.elapsedRealtime() - baseElapsed);
    }
}

/*
 * Keeps one lazily made instance through double-checked locking on the volatile field. start is
 * synchronized and sets mRunning before sending, and each callback clears it on success or
 * failure, so a later start sends again. If neither callback ever arrives, every later start stays
 * a no-op.
 */
package com.dorritro.lms.sdk.helper;

import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.TLog;

/**
 * Refreshes the logged-in user's token (LMS.refreshToken(IResponseCallback)); a start while one
 * refresh is still on its way does not send a second one.
 */
public class RefreshTokenTask {
    private static volatile RefreshTokenTask sInstance;
    private volatile boolean mRunning;

    public static RefreshTokenTask getInstance() {
        if (sInstance == null) {
            synchronized (RefreshTokenTask.class) {
                if (sInstance == null) {
                    sInstance = new RefreshTokenTask();
                }
            }
        }
        return sInstance;
    }

    public synchronized void start() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        LMS.getInstance().refreshToken(new IResponseCallback() {
            @Override
            public void onResponse(String token) {
                // Logs only whether a non-empty token came back, not the token itself.
                TLog.i("bcf", "RefreshTokenTask--done, refreshed=" + (token != null && !token.isEmpty()));
                mRunning = false;
            }

            @Override
            public void onFail(Exception e) {
                mRunning = false;
            }
        });
    }
}

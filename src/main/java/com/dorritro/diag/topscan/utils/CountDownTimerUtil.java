package com.dorritro.diag.topscan.utils;

import android.os.CountDownTimer;

/**
 * Holder of the store's shared countdown timer.
 */
public class CountDownTimerUtil {

    private static CountDownTimer countDownTimer;

    /**
     * Stops the shared countdown, if one runs.
     */
    public static void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}

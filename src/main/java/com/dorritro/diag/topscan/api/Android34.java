package com.dorritro.diag.topscan.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

/**
 * Registration of runtime receivers as Android 14 (API 34) asks for it: each must say whether
 * other apps may reach it. The app's own broadcasts (also those its other processes send, such as
 * STOP_DIAGNOSE_SERVICE) reach a receiver that is not exported, so that is what is registered.
 */
public class Android34 {

    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}

// Part of the stand-in for the Realtek DFU SDK (com.realsil.sdk.dfu), a vendor AAR not on Maven Central (device
// DFU: plain stand-in).
package com.realsil.sdk.dfu.utils;

import android.content.Context;

public class GattDfuAdapter extends DfuAdapter {
    private static GattDfuAdapter instance;

    private GattDfuAdapter() {
    }

    public static synchronized GattDfuAdapter getInstance(Context context) {
        if (instance == null) instance = new GattDfuAdapter();
        return instance;
    }
}

// Part of the stand-in for the JieLi Bluetooth OTA SDK (com.jieli.jl_bt_ota), a vendor AAR not on Maven Central
// (device OTA: plain stand-in): the callback types and utilities the app uses.
package com.jieli.jl_bt_ota.util;

import android.bluetooth.BluetoothAdapter;

public class BluetoothUtil {
    /** Whether the device has a Bluetooth adapter and it is on. */
    public static boolean isBluetoothEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}

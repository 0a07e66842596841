/*
 * Reports one write's device, tag, payload and success flag.
 */
package com.dorritro.bluetooth.module;

import android.bluetooth.BluetoothDevice;

public interface WriteCallback {
    void onWrite(BluetoothDevice device, String tag, byte[] value, boolean success);
}

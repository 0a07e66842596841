/*
 * Returns true for each Bluetooth device that the filter accepts.
 */
package com.dorritro.bluetooth.module;

import android.bluetooth.BluetoothDevice;

public interface RemoveBondFilter {
    boolean accept(BluetoothDevice device);
}

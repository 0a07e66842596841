/*
 * Declares Bluetooth connection-state, read, write and adapter-state callbacks as no-op defaults,
 * so implementers override only the events they need.
 */
package com.dorritro.bluetooth.module;

import android.bluetooth.BluetoothDevice;

import com.dorritro.bluetooth.commons.observer.Observer;

public interface EventObserver extends Observer {
    default void onConnectionStateChanged(BluetoothDevice device, int state) {}

    default void onRead(BluetoothDevice device, byte[] value) {}

    default void onWrite(BluetoothDevice device, String tag, byte[] value, boolean success) {}

    default void onBluetoothAdapterStateChanged(int state) {}
}

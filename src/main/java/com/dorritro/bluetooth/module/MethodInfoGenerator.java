/*
 * Wraps each EventObserver callback with its arguments captured in a lambda. BTManager can then
 * deliver the same call to several observers later, possibly on another thread.
 */
package com.dorritro.bluetooth.module;

import android.bluetooth.BluetoothDevice;

/**
 * Makes the MethodInfo for each EventObserver callback.
 */
class MethodInfoGenerator {

    static MethodInfo onConnectionStateChanged(BluetoothDevice device, int state) {
        return new MethodInfo("onConnectionStateChanged", o -> o.onConnectionStateChanged(device, state));
    }

    static MethodInfo onRead(BluetoothDevice device, byte[] value) {
        // The array is captured as passed, so every observer receives the same array instance.
        return new MethodInfo("onRead", o -> o.onRead(device, value));
    }

    static MethodInfo onWrite(BluetoothDevice device, String tag, byte[] value, boolean success) {
        return new MethodInfo("onWrite", o -> o.onWrite(device, tag, value, success));
    }

    static MethodInfo onBluetoothAdapterStateChanged(int state) {
        return new MethodInfo("onBluetoothAdapterStateChanged", o -> o.onBluetoothAdapterStateChanged(state));
    }
}

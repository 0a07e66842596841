/*
 * Callback handing over a BluetoothDevice and a byte array named rxBuf.
 */
package com.dorritro.diag.topscan.listener;

import android.bluetooth.BluetoothDevice;

public interface OnBTReadListener {

     void onRead(BluetoothDevice device, byte[] rxBuf);
}

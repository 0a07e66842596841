/*
 * Opens the system request to turn Bluetooth on and logs, rather than throws, when it cannot
 * start.
 */
package com.lanmenex.iton_ble_dfu.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

public class AppUtil {

  /**
   * Asks the user to switch Bluetooth on (system dialog).
   */
  public static void enableBluetooth(Context context) {
    if (context == null) return;
    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
    // Needed when the context is not an Activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      context.startActivity(intent);
    } catch (Exception e) {
      LogUtils.e(null, "AppUtil", "enableBluetooth: " + e.getMessage());
    }
  }
}

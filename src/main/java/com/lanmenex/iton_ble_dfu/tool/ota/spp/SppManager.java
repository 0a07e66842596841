/*
 * Keeps one lazily created SppManager per process holding the application context; the first
 * getInstance caller's context wins and later ones are ignored.
 */
package com.lanmenex.iton_ble_dfu.tool.ota.spp;

import android.content.Context;

/**
 * Holder of the classic-Bluetooth (SPP) side of the DFU module.
 */
public class SppManager {

  private static volatile SppManager instance;

  private final Context context;

  private SppManager(Context context) {
    this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
  }

  public static SppManager getInstance(Context context) {
    if (instance == null) {
      synchronized (SppManager.class) {
        if (instance == null) {
          instance = new SppManager(context);
        }
      }
    }
    return instance;
  }
}

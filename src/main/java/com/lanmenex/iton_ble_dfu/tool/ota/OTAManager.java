package com.lanmenex.iton_ble_dfu.tool.ota;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jieli.jl_bt_ota.interfaces.IBluetoothCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.lanmenex.iton_ble_dfu.tool.ota.ble.BleManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * OTA side of the DFU module: holds the BLE link to the device being upgraded and reports its
 * state to the registered IBluetoothCallbacks (1 = connected, 0 = disconnected). The firmware
 * transfer itself belongs to the JieLi OTA engine, which is not part of this build: startOTA
 * reports an error instead of sending data.
 */
@SuppressLint("MissingPermission")
public class OTAManager {

  public static final int STATE_DISCONNECTED = 0;
  public static final int STATE_CONNECTED = 1;

  /** Upgrade options; the firmware file to send. */
  public static class BluetoothOption {
    private String firmwareFilePath;

    public String getFirmwareFilePath() {
      return firmwareFilePath;
    }

    public void setFirmwareFilePath(String firmwareFilePath) {
      this.firmwareFilePath = firmwareFilePath;
    }
  }

  private final Context context;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final List<IBluetoothCallback> callbacks = new ArrayList<>();
  private final BluetoothOption bluetoothOption = new BluetoothOption();
  private BluetoothGatt gatt;
  private BluetoothDevice connectedDevice;
  private boolean ota;

  private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
      BluetoothDevice device = g.getDevice();
      final int state;
      if (newState == BluetoothProfile.STATE_CONNECTED) {
        connectedDevice = device;
        state = STATE_CONNECTED;
      } else {
        if (newState != BluetoothProfile.STATE_DISCONNECTED) return;
        connectedDevice = null;
        state = STATE_DISCONNECTED;
      }
      handler.post(() -> {
        for (IBluetoothCallback cb : new ArrayList<>(callbacks)) {
          cb.onConnection(device, state);
        }
      });
    }
  };

  public OTAManager(Context context) {
    this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
  }

  public void registerBluetoothCallback(IBluetoothCallback callback) {
    if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
  }

  public void unregisterBluetoothCallback(IBluetoothCallback callback) {
    callbacks.remove(callback);
  }

  public BluetoothOption getBluetoothOption() {
    return bluetoothOption;
  }

  public void connectBluetoothDevice(BluetoothDevice device) {
    if (device == null) return;
    if (gatt != null) {
      gatt.close();
    }
    gatt = device.connectGatt(context, false, gattCallback);
    BleManager.getInstance(context).attachGatt(gatt);
  }

  public BluetoothDevice getConnectedDevice() {
    return connectedDevice;
  }

  public boolean isConnect() {
    return connectedDevice != null;
  }

  public boolean isOTA() {
    return ota;
  }

  public void startOTA(IUpgradeCallback callback) {
    if (callback == null) return;
    String path = bluetoothOption.getFirmwareFilePath();
    if (path == null || !new File(path).isFile()) {
      callback.onError(new BaseError(1, 0, "firmware file not found: " + path));
      return;
    }
    callback.onError(new BaseError(2, 0, "OTA engine not available"));
  }

  public void cancelOTA() {
    ota = false;
  }

  public void disconnect(BluetoothDevice device) {
    if (gatt != null && device != null && device.getAddress().equals(gatt.getDevice().getAddress())) {
      gatt.disconnect();
    }
  }

  public void release() {
    ota = false;
    callbacks.clear();
    if (gatt != null) {
      gatt.close();
      gatt = null;
    }
    connectedDevice = null;
  }
}

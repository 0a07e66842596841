/*
 * Scans for BLE devices with a time limit and passes each result, each scan start or stop and each
 * adapter on/off switch to every registered BleEventCallback. It also keeps the GATT connections
 * it is handed so they can be closed later. One instance per process holds the application
 * context. The adapter broadcast receiver is registered with the first callback and is
 * unregistered only by destroy, after which getInstance builds a new instance. All scan-state
 * changes go through setScanning, so listeners hear each transition once.
 */
package com.lanmenex.iton_ble_dfu.tool.ota.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.lanmenex.iton_ble_dfu.tool.ota.ble.interfaces.BleEventCallback;
import com.lanmenex.iton_ble_dfu.tool.ota.ble.model.BleScanInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * BLE scanning for the DFU module: timed LE scan, adapter on/off events, results to the
 * registered BleEventCallbacks on the main thread.
 */
@SuppressLint("MissingPermission")
public class BleManager {

  /**
   * Volatile for the double-checked locking in getInstance; destroy sets it back to null.
   */
  private static volatile BleManager instance;

  private final Context context;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final List<BleEventCallback> callbacks = new ArrayList<>();
  private final List<BluetoothGatt> gatts = new ArrayList<>();
  private boolean scanning;
  private boolean receiverRegistered;

  /**
   * Kept as one Runnable so handler.removeCallbacks can find and cancel the pending timeout; a
   * method reference created anew each time would not match the posted one.
   */
  private final Runnable stopScanTask = this::stopLeScan;

  private final ScanCallback scanCallback = new ScanCallback() {
    @Override
    public void onScanResult(int callbackType, ScanResult result) {
      BluetoothDevice device = result.getDevice();
      byte[] raw = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
      BleScanInfo info = new BleScanInfo(result.getRssi(), raw);
      // Loops over a copy so a callback may unregister itself while it is being called.
      for (BleEventCallback cb : new ArrayList<>(callbacks)) {
        cb.onDiscoveryBle(device, info);
      }
    }

    @Override
    public void onScanFailed(int errorCode) {
      setScanning(false);
    }
  };

  private final BroadcastReceiver adapterReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // A missing extra reads as ERROR, and the turning-on and turning-off states fall through
      // too, so only the final on or off state reaches callbacks.
      int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
      if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
        if (state == BluetoothAdapter.STATE_OFF) {
          // Scanning is marked stopped before callbacks hear that the adapter went off.
          setScanning(false);
        }
        for (BleEventCallback cb : new ArrayList<>(callbacks)) {
          cb.onAdapterChange(state == BluetoothAdapter.STATE_ON);
        }
      }
    }
  };

  private BleManager(Context context) {
    this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
  }

  /**
   * The first caller's context is kept; contexts passed later are ignored until destroy.
   */
  public static BleManager getInstance(Context context) {
    if (instance == null) {
      synchronized (BleManager.class) {
        if (instance == null) {
          instance = new BleManager(context);
        }
      }
    }
    return instance;
  }

  public void registerBleEventCallback(BleEventCallback callback) {
    if (callback == null || callbacks.contains(callback)) return;
    callbacks.add(callback);
    if (!receiverRegistered) {
      // Registered once; unregistering callbacks leaves the receiver in place.
      context.registerReceiver(adapterReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
      receiverRegistered = true;
    }
  }

  public void unregisterBleEventCallback(BleEventCallback callback) {
    callbacks.remove(callback);
  }

  public boolean isBleScanning() {
    return scanning;
  }

  /**
   * Starts an LE scan that stops by itself after timeout ms.
   */
  public void startLeScan(long timeout) {
    BluetoothLeScanner scanner = getScanner();
    if (scanner == null) return;
    if (scanning) {
      scanner.stopScan(scanCallback);
    }
    // The old timeout is dropped so the limit counts from this call: startLeScan(10000) at 0 s and
    // again at 4 s stops the scan at 14 s.
    handler.removeCallbacks(stopScanTask);
    scanner.startScan(scanCallback);
    // On a restart scanning is already true, so listeners get no stop/start pair.
    setScanning(true);
    handler.postDelayed(stopScanTask, timeout);
  }

  public void stopLeScan() {
    // Cancelled before the scanning check so a stop also clears a timeout left pending after
    // onScanFailed.
    handler.removeCallbacks(stopScanTask);
    if (!scanning) return;
    BluetoothLeScanner scanner = getScanner();
    if (scanner != null) {
      scanner.stopScan(scanCallback);
    }
    setScanning(false);
  }

  /** Connections made over BLE for this module, so disconnectBleDevice/destroy can end them. */
  public void attachGatt(BluetoothGatt gatt) {
    if (gatt != null && !gatts.contains(gatt)) gatts.add(gatt);
  }

  public void disconnectBleDevice(BluetoothDevice device) {
    if (device == null) return;
    for (BluetoothGatt gatt : new ArrayList<>(gatts)) {
      // Matched by address string, so every tracked connection to that device is closed; iterating
      // a copy allows removal inside the loop.
      if (device.getAddress().equals(gatt.getDevice().getAddress())) {
        gatt.disconnect();
        gatt.close();
        gatts.remove(gatt);
      }
    }
  }

  /**
   * Stops scanning and drops callbacks, receiver and connections.
   */
  public void destroy() {
    stopLeScan();
    for (BluetoothGatt gatt : gatts) {
      gatt.disconnect();
      gatt.close();
    }
    gatts.clear();
    callbacks.clear();
    if (receiverRegistered) {
      context.unregisterReceiver(adapterReceiver);
      receiverRegistered = false;
    }
    synchronized (BleManager.class) {
      instance = null;
    }
  }

  private void setScanning(boolean scanning) {
    if (this.scanning == scanning) return;
    this.scanning = scanning;
    for (BleEventCallback cb : new ArrayList<>(callbacks)) {
      cb.onDiscoveryBleChange(scanning);
    }
  }

  private BluetoothLeScanner getScanner() {
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    // Null when there is no adapter or Bluetooth is off, which makes startLeScan return without
    // scanning.
    if (adapter == null || !adapter.isEnabled()) return null;
    return adapter.getBluetoothLeScanner();
  }
}

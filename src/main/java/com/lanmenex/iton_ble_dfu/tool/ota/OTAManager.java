/*
 * Drives a firmware upgrade of a BLE module over a single GATT link. connectBluetoothDevice opens
 * the link; gattCallback then records the connected device, tells each registered
 * IBluetoothCallback on the main thread, discovers services and turns on notifications for the
 * reply characteristic. startOTA reads the whole file into image and sends the first packet. Every
 * reply is then posted to the main thread, where onReply sends the next packet, so the transfer
 * moves one packet per answer. Services must have been discovered before startOTA, or the first
 * send fails.
 */
package com.lanmenex.iton_ble_dfu.tool.ota;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jieli.jl_bt_ota.interfaces.IBluetoothCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.lanmenex.iton_ble_dfu.tool.ota.ble.BleManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.UUID;
import java.util.ArrayList;
import java.util.List;

/**
 * OTA side of the DFU module: holds the BLE link to the device being upgraded and reports its
 * state to the registered IBluetoothCallbacks (1 = connected, 0 = disconnected). Stands in for
 * the JieLi OTA engine's transfer, which is not part of this build: startOTA sends the firmware
 * file to the module's OTA service (AE00: packets written to AE01, each answered on AE02 by its
 * first byte and 01 done / 00 refused): 01 size(4), then 02 offset(4) bytes for each part, then
 * 03 sum(4), the file's byte sum; the module takes the image when the sum matches.
 */
@SuppressLint("MissingPermission")
public class OTAManager {

  public static final int STATE_DISCONNECTED = 0;
  public static final int STATE_CONNECTED = 1;
  private static final UUID OTA_SERVICE = UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb");
  private static final UUID OTA_WRITE = UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb");
  private static final UUID OTA_NOTIFY = UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb");
  private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
  /**
   * Image bytes carried by each 02 packet, so each such packet is 185 bytes including its 5-byte
   * header.
   */
  private static final int PART = 180;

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
  /**
   * Main-thread handler; connection reports and every onReply run through it.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final List<IBluetoothCallback> callbacks = new ArrayList<>();
  private final BluetoothOption bluetoothOption = new BluetoothOption();
  private BluetoothGatt gatt;
  private BluetoothDevice connectedDevice;
  /**
   * True from startOTA until the 03 answer, a failure, cancelOTA or release; onReply ignores
   * answers while it is false.
   */
  private boolean ota;
  /** The image being sent, how much of it the module has taken, and who hears of it. */
  private byte[] image;
  /**
   * Offset of the next part to send; it equals image.length once every part has gone out.
   */
  private int sent;
  private IUpgradeCallback upgradeCallback;

  private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
      BluetoothDevice device = g.getDevice();
      final int state;
      if (newState == BluetoothProfile.STATE_CONNECTED) {
        connectedDevice = device;
        state = STATE_CONNECTED;
        g.discoverServices();
      } else {
        // Connecting and disconnecting states are dropped, so listeners hear only of 1 and 0.
        if (newState != BluetoothProfile.STATE_DISCONNECTED) return;
        connectedDevice = null;
        state = STATE_DISCONNECTED;
      }
      handler.post(() -> {
        // Iterates over a copy, so a listener may unregister itself during the call.
        for (IBluetoothCallback cb : new ArrayList<>(callbacks)) {
          cb.onConnection(device, state);
        }
      });
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
      BluetoothGattService service = g.getService(OTA_SERVICE);
      BluetoothGattCharacteristic notify = service == null ? null : service.getCharacteristic(OTA_NOTIFY);
      if (notify != null) {
        g.setCharacteristicNotification(notify, true);
        BluetoothGattDescriptor cccd = notify.getDescriptor(CCCD);
        // Without this descriptor write, the module's answers never arrive and onReply never runs
        // after the first packet.
        if (cccd != null) g.writeDescriptor(cccd, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
      }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
      if (OTA_NOTIFY.equals(c.getUuid())) {
        // Replies are moved to the main thread, so one onReply never runs alongside another.
        handler.post(() -> onReply(value));
      }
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
    // A null path and a missing file are both reported through onError without touching the
    // transfer state.
    if (path == null || !new File(path).isFile()) {
      callback.onError(new BaseError(1, 0, "firmware file not found: " + path));
      return;
    }
    try {
      image = Files.readAllBytes(new File(path).toPath());
    } catch (IOException e) {
      callback.onError(new BaseError(1, 0, "firmware file not read: " + e.getMessage()));
      return;
    }
    upgradeCallback = callback;
    ota = true;
    sent = 0;
    callback.onStartOTA();
    // Packet 01 carries the image length; for example, a 400-byte image sends 01 00 00 01 90.
    send(1, image.length, null, 0, 0);
  }

  /** The module's answer to the last packet: the next packet, the end, or the error. */
  private void onReply(byte[] reply) {
    IUpgradeCallback callback = upgradeCallback;
    if (!ota || callback == null || reply == null || reply.length < 2) return;
    // reply[1] must be 1, and reply[0] only decides what comes next. Example with 400 bytes: the
    // answers trigger parts at 0, 180 and 360 (the last one 40 bytes), reporting 45, 90 and 100
    // percent; then the sum packet goes out, and the answer to 03 ends with onStopOTA.
    if (reply[1] != 1) {
      fail("the module refused packet " + reply[0]);
    } else if (reply[0] == 3) {
      ota = false;
      callback.onStopOTA();
    } else if (sent < image.length) {
      int n = Math.min(PART, image.length - sent);
      send(2, sent, image, sent, n);
      sent += n;
      callback.onProgress(1, sent * 100f / image.length);
    } else {
      int sum = 0;
      for (byte b : image) {
        // Bytes are added as unsigned values from 0 to 255 into an int, which is sent big-endian
        // as the four value bytes.
        sum += b & 0xFF;
      }
      send(3, sum, null, 0, 0);
    }
  }

  private void send(int cmd, int value, byte[] data, int from, int n) {
    BluetoothGattService service = gatt == null ? null : gatt.getService(OTA_SERVICE);
    BluetoothGattCharacteristic write = service == null ? null : service.getCharacteristic(OTA_WRITE);
    if (write == null) {
      fail("no OTA service on the device");
      return;
    }
    byte[] p = new byte[5 + n];
    p[0] = (byte) cmd;
    p[1] = (byte) (value >> 24);
    p[2] = (byte) (value >> 16);
    p[3] = (byte) (value >> 8);
    p[4] = (byte) value;
    if (n > 0) System.arraycopy(data, from, p, 5, n);
    // The three-argument writeCharacteristic returns a status code. Any value other than 0 fails
    // the upgrade, while 0 only means the write was started.
    if (gatt.writeCharacteristic(write, p, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT) != 0) {
      fail("write failed");
    }
  }

  private void fail(String message) {
    IUpgradeCallback callback = upgradeCallback;
    // ota is cleared first, so later replies are already ignored when the error is reported.
    ota = false;
    if (callback != null) callback.onError(new BaseError(2, 0, message));
  }

  public void cancelOTA() {
    // Only stops the exchange: the next answer is ignored, no callback is told, and the link stays
    // open.
    ota = false;
  }

  public void disconnect(BluetoothDevice device) {
    // Only the device of the current link is disconnected, matched by address; connectedDevice is
    // cleared later by the state callback.
    if (gatt != null && device != null && device.getAddress().equals(gatt.getDevice().getAddress())) {
      gatt.disconnect();
    }
  }

  public void release() {
    ota = false;
    callbacks.clear();
    if (gatt != null) {
      // Closes without a prior disconnect; the listeners have already been cleared, so none hears
      // of it.
      gatt.close();
      gatt = null;
    }
    connectedDevice = null;
  }
}

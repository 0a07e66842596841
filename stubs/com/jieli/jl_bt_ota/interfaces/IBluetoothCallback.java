// Part of the stand-in for the JieLi Bluetooth OTA SDK (com.jieli.jl_bt_ota), a vendor AAR not on Maven Central
// (device OTA: plain stand-in): the callback types and utilities the app uses.
package com.jieli.jl_bt_ota.interfaces;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_bt_ota.model.BleScanMessage;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.model.base.CommandBase;

public interface IBluetoothCallback {
    void onAdapterStatus(boolean enabled, boolean isBle);
    void onDiscoveryStatus(boolean isBle, boolean started);
    void onDiscovery(BluetoothDevice device, BleScanMessage message);
    void onBleDataBlockChanged(BluetoothDevice device, int block, int status);
    void onBtDeviceConnection(BluetoothDevice device, int status);
    void onConnection(BluetoothDevice device, int status);
    void onA2dpStatus(BluetoothDevice device, int status);
    void onHfpStatus(BluetoothDevice device, int status);
    void onMandatoryUpgrade(BluetoothDevice device);
    void onReceiveCommand(BluetoothDevice device, CommandBase command);
    void onError(BaseError error);
}

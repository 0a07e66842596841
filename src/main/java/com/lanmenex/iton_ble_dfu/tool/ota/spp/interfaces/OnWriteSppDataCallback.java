package com.lanmenex.iton_ble_dfu.tool.ota.spp.interfaces;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

/**
 * 写入SPP数据返回的接口
 */
public interface OnWriteSppDataCallback {
  /**
   * 写入SPP的结果
   * @param device 写入SPP数据的蓝牙设备
   * @param uuid 写入SPP数据的目标uuid
   * @param result 写入是否成功
   * @param datas 写入的数据
   */
  void onSppResult(BluetoothDevice device, UUID uuid, boolean result, byte[] datas);
}

package com.lanmenex.iton_ble_dfu.tool.ota.spp.interfaces;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

/**
 * SPP蓝牙事件监听接口
 */
public interface ISppEventCallback {
  /**
   * 蓝牙SPP连接状态订阅
   * @param device 蓝牙设备对象
   * @param uuid 目标设备的uuid
   * @param connectionState 连接状态
   */
  void onSppConnection(BluetoothDevice device, UUID uuid, int connectionState);

  /**
   * 蓝牙适配器改变订阅
   * @param adapterState true表示蓝牙开启 false表示蓝牙关闭
   */
  void onAdapterChange(boolean adapterState);

  /**
   * 搜索开启状态改变订阅
   * @param discoveryDeviceState true表示开启了搜索 false表示搜索结束了
   */
  void onDiscoveryDeviceChange(boolean discoveryDeviceState);

  /**
   * 接收到SPP返回的数据
   * @param device 蓝牙设备对象
   * @param uuid 目标设备的uuid
   * @param datas 接收到的数据
   */
  void onReceiveSppData(BluetoothDevice device, UUID uuid, byte[] datas);

  /**
   * 接收到搜索设备
   * @param device 搜索到的蓝牙设备
   * @param rssi 设备信号强度
   */
  void onDiscoveryDevice(BluetoothDevice device, int rssi);
}

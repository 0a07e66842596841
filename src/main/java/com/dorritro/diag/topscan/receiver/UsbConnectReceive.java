/*
 * Reacts to USB attach, detach and permission broadcasts. An attached device whose product or
 * vendor id matches one of the listed values is added to the shared Constants.usbDeviceArrayList
 * and announced on EventBus. It is then either opened at once or sent through a permission
 * request, whose answer comes back as ACTION_USB_PERMISSION. Once permission is held, the diagnose
 * service is sent a SetVciUsbFd command. Detaching removes the device from the shared list, and an
 * event is posted whenever the list ends up empty.
 */
package com.dorritro.diag.topscan.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.LLog;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diagnose.ConnectDiagService;

import org.greenrobot.eventbus.EventBus;

public class UsbConnectReceive extends BroadcastReceiver {

    /**
     * The same action string builds the permission PendingIntent and recognises the reply in
     * onReceive.
     */
    public static final String ACTION_USB_PERMISSION = "com.dorritro.diag.topscan.USB_PERMISSION";

    // Read on the first broadcast: a host may make the manifest's receivers before the Application starts.
    private UsbManager mUsbManager;

    /**
     * Set for every attached device, matched or not, and read when the permission reply arrives,
     * since that branch takes no device from the intent.
     */
    private UsbDevice mUsbDevice = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) return;

        String action = intent.getAction();
        if (mUsbManager == null) mUsbManager = (UsbManager) ArtiApp.getContext().getSystemService(Context.USB_SERVICE);

        if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) { // 插入设备

            UsbDevice device = intent.getParcelableExtra("device");
            if (device == null) return;
            mUsbDevice = device;

            LLog.e("bcf", "插入 USB device: pid=" + device.getProductId() + " vid=" + device.getVendorId());

            // Either id alone is enough to match. These ids first get an extra Bundle-carried
            // message and then the same handling as the second group.
            if (device.getProductId() == 21125 || device.getVendorId() == 6645) {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt("TYPE", 99996);
                msg.setData(bundle);
                EventBus.getDefault().post(msg);

                disconnectAllConnections(context, device);
            } else if (device.getProductId() == 21971 || device.getVendorId() == 6790 ||
                       device.getProductId() == 9524 || device.getVendorId() == 43176) {
                disconnectAllConnections(context, device);
            }

        } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) { // 拔出设备
            UsbDevice device = intent.getParcelableExtra("device");
            if (device == null) return;

            handleUsbDetached(device);
        } else if (ACTION_USB_PERMISSION.equals(intent.getAction())) { // 申请权限

            LLog.e("bcf", "接收到了广播");

            // Permission is checked again on the stored device, so a reply that arrives before any
            // attach falls through to the refused branch.
            if (mUsbDevice != null && mUsbManager.hasPermission(mUsbDevice)) {
                LLog.e("bcf", "USB 权限申请成功");
                // 成功获得了权限，可以继续打开连接
                openUsbConnection();
            } else {
                LLog.e("bcf", "USB 权限被拒绝");
            }
        }
    }

    /**
     * Opens the connection directly when permission already exists; otherwise it asks for
     * permission and the work continues in the ACTION_USB_PERMISSION branch.
     */
    private void getFileDescriptor(Context context, UsbDevice device) {
        if (mUsbManager == null) {
            LLog.e("bcf", "mUsbManager 为空");
            return;
        }
        if (mUsbManager.hasPermission(device)) {
            // 有权限，继续打开连接
            openUsbConnection();
        } else {
            LLog.e("bcf", "请求 USB 权限中...");
            // 没有权限，请求权限
            int flags;
            // From Android 12 on, a PendingIntent has to declare its mutability. Both branches set
            // FLAG_IMMUTABLE, and only older versions use FLAG_ONE_SHOT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            } else {
                flags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE;
            }
            // Request code 0 with a fixed action means repeated requests reuse one PendingIntent.
            PendingIntent permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION), flags);
            mUsbManager.requestPermission(device, permissionIntent);
        }
    }

    // 通知诊断服务使用 USB 连接
    private void openUsbConnection() {
        LLog.e("bcf", "发送消息");

        if (mUsbManager == null) {
            LLog.e("bcf", "mUsbManager 为空");
            return;
        }

        // The message carries only the command name, with no device or descriptor, so the service
        // has to find the device itself.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Firmware", "SetVciUsbFd");
        ConnectDiagService.sendMsg(jsonObject);
    }

    // 记录设备、发送通知并申请 USB 权限
    private void disconnectAllConnections(Context context, UsbDevice device) {
        // The contains check keeps the shared list free of duplicates when the same device is
        // attached again.
        if (!Constants.usbDeviceArrayList.contains(device)) {
            // 增加设备到数组
            Constants.usbDeviceArrayList.add(device);
        }

        // Two events go out in a fixed order (2005, then 2006) before the permission step starts.
        Message allMsg = new Message();
        allMsg.what = 2005;
        EventBus.getDefault().post(allMsg);

        Message connectVciMsg = new Message();
        connectVciMsg.what = 2006;
        EventBus.getDefault().post(connectVciMsg);

        // 获取 usb 的 fd
        getFileDescriptor(context, device);
    }

    private void handleUsbDetached(UsbDevice device) {
        LLog.e("bcf", "拔出 USB device: pid=" + device.getProductId() + " vid=" + device.getVendorId());

        if (Constants.usbDeviceArrayList.contains(device)) {
            // 移除设备
            Constants.usbDeviceArrayList.remove(device);
        }
        // Checked even when the detached device was never in the list, so detaching an unmatched
        // device with an empty list still posts 2007.
        if (Constants.usbDeviceArrayList.isEmpty()) {
            // 发送已经没有设备
            Message msg = new Message();
            msg.what = 2007;
            EventBus.getDefault().post(msg);
        }
    }
}

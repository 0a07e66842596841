package com.dorritro.diag.topscan.service;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorritro.bluetooth.BluetoothService;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diag.topscan.utils.PairUtil;

public class BluetoothConnectReceive extends BroadcastReceiver {
    String mPassword = "1234";

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals(BluetoothDevice.ACTION_PAIRING_REQUEST)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            try {
                // Only the app's own VCI (a device the search lists) gets the PIN and the confirmation;
                // any other device is left to the system's pairing dialog.
                String name = device.getName();
                if (!BluetoothService.isCompanyMac(device.getAddress()) && (name == null || !name.startsWith("JV0015"))) {
                    return;
                }
                PairUtil.setPin(device.getClass(), device, mPassword);
                device.getClass().getMethod("setPairingConfirmation", boolean.class).invoke(device, true);
            } catch (Exception e) {
                LLog.e("bcf", "pair err: " + e.getMessage());
            }
        }

    }
}

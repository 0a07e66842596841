package com.dorritro.upgrademodel.activity;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.Arrays;

import vci.VciBleModule;

/**
 * Robolectric's GATT client, whose peer is the Bluetooth module of the VCI stand-in at the remote
 * address: a service discovery finds the module's OTA service, and each packet written to it
 * reaches the module, whose answer comes back as a notification once the app has enabled them in
 * the notify characteristic's descriptor (as a real module, which sends none before).
 */
@Implements(BluetoothGatt.class)
public class VciGattShadow extends ShadowBluetoothGatt {
    @RealObject
    private BluetoothGatt gatt;

    @Implementation
    @Override
    protected boolean discoverServices() {
        if (getService(VciBleModule.SERVICE) == null) {
            addDiscoverableService(VciBleModule.service());
        }
        return super.discoverServices();
    }

    @Implementation
    @Override
    protected int writeCharacteristic(BluetoothGattCharacteristic c, byte[] value, int writeType) {
        int r = super.writeCharacteristic(c, value, writeType);
        if (VciBleModule.WRITE.equals(c.getUuid())) {
            byte[] reply = VciBleModule.at(gatt.getDevice().getAddress()).receive(value);
            BluetoothGattCharacteristic notify = getService(VciBleModule.SERVICE).getCharacteristic(VciBleModule.NOTIFY);
            if (Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, notify.getDescriptor(VciBleModule.CCCD).getValue())) {
                getGattCallback().onCharacteristicChanged(gatt, notify, reply);
            }
        }
        return r;
    }
}

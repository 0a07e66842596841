/*
 * Reads BluetoothGattCharacteristic property bit masks. One method renders the recognised bits as
 * text, and two report whether notify or writing is supported. Each test ANDs the mask with a
 * platform constant and checks for a nonzero result.
 */
package com.dorritro.upgrademodel.bluetooth

import android.bluetooth.BluetoothGattCharacteristic

object BluetoothProperty {
    /**
     * 根据属性值获取属性
     */
    fun getProperty(charaProp: Int): String {
        val properties = arrayListOf<String>()
        if ((charaProp and BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
            properties.add("Read")
        }
        if ((charaProp and BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
            properties.add("Write")
        }
        if ((charaProp and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0) {
            properties.add("Write No Response")
        }
        if ((charaProp and BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
            properties.add("Notify")
        }
        if ((charaProp and BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
            properties.add("Indicate")
        }
        // A mask with the read and notify bits gives "Read, Notify"; a mask with none of the five
        // bits gives an empty string.
        return properties.joinToString()
    }

    //是否支持notify
    fun hasNotify(properties: Int): Boolean {
        var has = false
        if ((properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
            has = true
        }
        return has
    }

    //是否支持write、write no response
    fun hasWrite(properties: Int): Boolean {
        var has = false
        // Either write mode counts, so a characteristic that only allows write-without-response
        // still returns true.
        if ((properties and BluetoothGattCharacteristic.PROPERTY_WRITE) > 0
            || (properties and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0
        ) {
            has = true
        }
        return has
    }
}

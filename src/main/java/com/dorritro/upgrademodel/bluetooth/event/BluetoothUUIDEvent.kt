/*
 * Holds a list of BluetoothInfo entries, starting empty when none is given.
 */
package com.dorritro.upgrademodel.bluetooth.event

import com.dorritro.upgrademodel.bluetooth.BluetoothInfo

data class BluetoothUUIDEvent(
        val uuidDescribe: ArrayList<BluetoothInfo> = arrayListOf()
)

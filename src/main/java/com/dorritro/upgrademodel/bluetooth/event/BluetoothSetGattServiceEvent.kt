/*
 * Pairs a write tag with a read tag in one event.
 */
package com.dorritro.upgrademodel.bluetooth.event

data class BluetoothSetGattServiceEvent(
        val writeTag: String,
        val readTag: String
)

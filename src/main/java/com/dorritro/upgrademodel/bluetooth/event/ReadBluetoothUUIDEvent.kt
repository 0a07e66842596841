/*
 * Wraps a single integer action code as an event value.
 */
package com.dorritro.upgrademodel.bluetooth.event

data class ReadBluetoothUUIDEvent(
        val action: Int
)

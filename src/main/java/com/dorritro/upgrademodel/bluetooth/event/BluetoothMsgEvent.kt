/*
 * Carries a raw byte payload as an immutable event value.
 */
package com.dorritro.upgrademodel.bluetooth.event

data class BluetoothMsgEvent(
        val bytes: ByteArray
)

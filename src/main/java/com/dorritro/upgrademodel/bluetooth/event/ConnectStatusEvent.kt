/*
 * Reports an integer event type, optionally with the BluetoothDevice it concerns.
 */
package com.dorritro.upgrademodel.bluetooth.event

import android.bluetooth.BluetoothDevice

data class ConnectStatusEvent(val eventType:Int,val connectDevice: BluetoothDevice? = null)

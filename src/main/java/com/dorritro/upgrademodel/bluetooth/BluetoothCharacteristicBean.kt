/*
 * Value type pairing a characteristic UUID with its property bit mask.
 */
package com.dorritro.upgrademodel.bluetooth

import java.util.UUID

data class BluetoothCharacteristicBean(val uuid: UUID, val properties: Int)

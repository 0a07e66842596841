/*
 * UUID with a required type and property bits defaulting to zero.
 */
package com.dorritro.upgrademodel.bluetooth

import java.util.UUID

data class BluetoothInfo(
    val uuid: UUID,
    val properties: Int = 0,
    val type: Int
)

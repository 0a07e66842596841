/*
 * Value type wrapping a GATT service UUID, so equality follows the UUID.
 */
package com.dorritro.upgrademodel.bluetooth

import java.util.UUID

data class BluetoothServiceBean(val uuid: UUID)

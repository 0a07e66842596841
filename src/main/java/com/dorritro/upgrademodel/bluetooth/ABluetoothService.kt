/*
 * Lifecycle-aware service base; subclasses implement connection checks, GATT release, disconnect
 * and reset, and share resetStatus.
 */
package com.dorritro.upgrademodel.bluetooth

import androidx.lifecycle.LifecycleService

abstract class ABluetoothService : LifecycleService() {
    var resetStatus: Int = -1
    abstract fun isConnect(): Boolean

    abstract fun releaseGatt()

    companion object {
        const val namePrefix = "L"
    }

    abstract fun disconnect()

    abstract fun resetBluetooth()
}

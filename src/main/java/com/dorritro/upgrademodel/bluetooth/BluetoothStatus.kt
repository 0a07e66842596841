/*
 * Integer event codes: search events use the 500s and connection events the 600s.
 */
package com.dorritro.upgrademodel.bluetooth

object BluetoothStatus {
    const val ACTION_SEARCH_ADD = 500
    const val ACTION_SEARCH_FINISH = 501
    const val ACTION_CONNECT_SUCCESS = 601
    const val ACTION_CONNECT_DIS = 602
    const val ACTION_CONNECT_ERROR = 603
}

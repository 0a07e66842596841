/*
 * Keeps one NrfManager and a connected flag as its shared state. The manager is created on the
 * first connect and reused until resetBluetooth drops it. The flag is set only by the manager's
 * callbacks and gates every outgoing write. The service registers with EventBus when created and
 * unregisters before tearing the link down, so its subscriber methods only run between onCreate
 * and onDestroy. A bind without an address still returns a binder but starts no connection.
 */
package com.dorritro.upgrademodel.bluetooth.nrf

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.dorritro.upgrademodel.bluetooth.ABluetoothService
import com.dorritro.upgrademodel.bluetooth.BluetoothInfo
import com.dorritro.upgrademodel.bluetooth.BluetoothStatus
import com.dorritro.upgrademodel.bluetooth.event.BluetoothMsgEvent
import com.dorritro.upgrademodel.bluetooth.event.BluetoothSetGattServiceEvent
import com.dorritro.upgrademodel.bluetooth.event.ConnectStatusEvent
import com.dorritro.upgrademodel.bluetooth.event.SendMsgEvent
import com.dorritro.upgrademodel.utils.ULog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Bound service holding the BLE link (through NrfManager) to the module whose address the binding
 * intent carries as "address". It speaks over EventBus: ConnectStatusEvent (601 connected, 602
 * disconnected, 603 failed) and BluetoothMsgEvent for each notification out; SendMsgEvent and
 * BluetoothSetGattServiceEvent (write and read characteristic tags) in.
 */
class NrfService : ABluetoothService() {

    /**
     * Null until the first connect, and again after resetBluetooth, so the next connect builds a
     * fresh manager.
     */
    private var nrfManager: NrfManager? = null
    /**
     * True from onConnectSuccess until an error or disconnect callback. onSendMsg reads it to
     * decide whether to write.
     */
    private var connected = false

    /**
     * Lets a bound client reach this service instance directly.
     */
    inner class BluetoothBinder : Binder() {
        fun getService(): NrfService = this@NrfService
    }

    override fun onCreate() {
        super.onCreate()
        // Registered before any bind, so sends and GATT settings posted after creation reach this
        // service.
        EventBus.getDefault().register(this)
    }

    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        val address = intent.getStringExtra("address")
        ULog.w("bcf", "NrfService--connect $address")
        // A missing or empty address skips connecting, yet a binder is still returned.
        if (!address.isNullOrEmpty()) {
            connect(address)
        }
        return BluetoothBinder()
    }

    private fun connect(address: String) {
        val manager = nrfManager ?: NrfManager(this).also { nrfManager = it }
        // The callback is replaced on every connect, so only the most recent one posts status
        // events.
        manager.callback = object : NrfManager.Callback {
            // The connected device is forwarded in the event, while uuidList is not used.
            override fun onConnectSuccess(device: BluetoothDevice?, uuidList: ArrayList<BluetoothInfo>) {
                connected = true
                EventBus.getDefault().post(ConnectStatusEvent(BluetoothStatus.ACTION_CONNECT_SUCCESS, device))
            }

            override fun onConnectError(msg: String?) {
                connected = false
                EventBus.getDefault().post(ConnectStatusEvent(BluetoothStatus.ACTION_CONNECT_ERROR))
            }

            override fun onDisconnectSuccess() {
                connected = false
                EventBus.getDefault().post(ConnectStatusEvent(BluetoothStatus.ACTION_CONNECT_DIS))
            }

            // A failed disconnect leaves connected unchanged and posts nothing.
            override fun onDisconnectError() {
            }

            override fun notifyMsg(bs: ByteArray) {
                EventBus.getDefault().post(BluetoothMsgEvent(bs))
            }
        }
        // Connecting starts only after the callback is installed, so no early result goes
        // unreported.
        manager.deviceConnect(address)
    }

    /**
     * Delivered off the main thread. Payloads that arrive while not connected are dropped without
     * any error.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onSendMsg(event: SendMsgEvent) {
        if (connected) {
            nrfManager?.sendMsg(event.bytes)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetGattService(event: BluetoothSetGattServiceEvent) {
        // Note the argument order: the read tag comes first, then the write tag.
        nrfManager?.setGattCharacteristic(event.readTag, event.writeTag)
    }

    override fun isConnect(): Boolean = connected

    override fun releaseGatt() {
        nrfManager?.close()
    }

    override fun disconnect() {
        nrfManager?.deviceDisConnect()
    }

    /**
     * The order is disconnect, then close, then dropping the manager. With no manager, each step
     * does nothing.
     */
    override fun resetBluetooth() {
        disconnect()
        releaseGatt()
        nrfManager = null
    }

    override fun onDestroy() {
        // Unregistering first stops new send or GATT events from arriving while the link is being
        // reset.
        EventBus.getDefault().unregister(this)
        resetBluetooth()
        super.onDestroy()
    }
}

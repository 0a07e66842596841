/*
 * Wraps a Nordic BleManager to connect to one BLE device and pass data between the device and a
 * Callback. During connection, isRequiredServiceSupported scans the discovered services, records
 * them in bluetoothUUIDList and picks a notify ("read") characteristic and a write characteristic;
 * initialize then raises the MTU. sendMsg writes through the chosen write characteristic, and
 * notifyMsg must be called after discovery to receive data from the read characteristic. The
 * isConnectTip and isDisconnectTip flags decide whether connect and disconnect events are reported
 * from the request handlers or from the GATT callback.
 */
package com.dorritro.upgrademodel.bluetooth.nrf

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.content.Context

import com.blankj.utilcode.util.ToastUtils
import com.dorritro.upgrademodel.bluetooth.BluetoothInfo
import com.dorritro.upgrademodel.bluetooth.BluetoothProperty
import com.dorritro.upgrademodel.utils.ByteUtils
import com.dorritro.upgrademodel.utils.ULog

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import no.nordicsemi.android.ble.BleManager

class NrfManager(context: Context) : BleManager(context) {
    /**
     * Set when services are checked and cleared when they are invalidated; while null,
     * setGattCharacteristic does nothing.
     */
    private var mBluetoothGatt: BluetoothGatt? = null

    /**
     * Null until a service yields a match, and reset to null on every invalidation.
     */
    private var writeCharacteristic: BluetoothGattCharacteristic? = null
    private var readCharacteristic: BluetoothGattCharacteristic? = null

    /**
     * True from deviceConnect until its done handler runs, so initialize does not report a second
     * onConnectSuccess for the same connection.
     */
    private var isConnectTip = false
    /**
     * True while deviceDisConnect is pending, so onServicesInvalidated leaves the report to that
     * request's handlers.
     */
    private var isDisconnectTip = false
    var callback: Callback? = null

    /** 获取到的所有 service 和 查询特征码成功指令[BluetoothInfo] */
    val bluetoothUUIDList = ArrayList<BluetoothInfo>()

    /**
     * Returns a fresh callback instance on every call.
     */
    override fun getGattCallback(): BleManagerGattCallback {
        return NrfGattCallbackImpl()
    }

    private inner class NrfGattCallbackImpl : BleManagerGattCallback() {
        override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {
            ULog.w("bcf", "isRequiredServiceSupported - 判断服务特征值是否支持")
            mBluetoothGatt = gatt

            // Short tags are expanded by getUuid inside services on the standard base UUID, and
            // are matched as substrings elsewhere.
            val readTag = "AE04"
            val writeTag = "AE03"
            ULog.w("bcf", "配置的特征码 readTag: $readTag, writeTag: $writeTag")

            // Cleared first so a reconnect does not add the same services twice.
            bluetoothUUIDList.clear()
            for (bluetoothGattService in gatt.services) {
                // 跳过 180x 标准服务
                if (ByteUtils.getTag(bluetoothGattService.uuid).contains("180")) {
                    continue
                }

                // Each service is added before its characteristics, so the list runs service, its
                // characteristics, next service.
                val bluetoothServiceInfo = BluetoothInfo(bluetoothGattService.uuid, 0, 100)
                bluetoothUUIDList.add(bluetoothServiceInfo)

                for (bluetoothGattCharacteristic in bluetoothGattService.characteristics) {
                    val bluetoothInfo = BluetoothInfo(bluetoothGattCharacteristic.uuid, bluetoothGattCharacteristic.properties, 200)
                    bluetoothUUIDList.add(bluetoothInfo)
                }

                // Once a characteristic is found, later services are not searched for it; a lookup
                // that returns null leaves it open for the next service.
                if (readCharacteristic == null) {
                    setCharacteristic(bluetoothGattService, readTag, 1)
                }
                if (writeCharacteristic == null) {
                    setCharacteristic(bluetoothGattService, writeTag, 0)
                }
            }

            // The read characteristic must support notify and the write one must support write; a
            // mismatch is only logged and toasted.
            val isReadOk = readCharacteristic != null && BluetoothProperty.hasNotify(readCharacteristic!!.properties)
            val isWriteOk = writeCharacteristic != null && BluetoothProperty.hasWrite(writeCharacteristic!!.properties)
            if (isReadOk && isWriteOk) {
                ULog.w("bcf", "设置的特征码 read: ${readCharacteristic?.uuid}, write: ${writeCharacteristic?.uuid}")
            } else {
                ULog.w("bcf", "设置的特征码不对 read: $readCharacteristic, write: $writeCharacteristic")
                ToastUtils.showShort("设置的特征码不对")
            }
            // Always returns true, so the connection goes on even without usable characteristics.
            return true
        }


        override fun initialize() {
            ULog.i("bcf", "initialize - 初始配置")
            // Asks for 517, and the handler receives the MTU the device agreed to.
            requestMtu(517).with { _, mtu ->
                ULog.i("bcf", "initialize - 设置后mtu: $mtu")
                // Waits one second off the main thread before deciding whether to retry.
                CoroutineScope(Dispatchers.IO).launch {
                    delay(1000)
                    // MTU 仍为默认值时再请求一次
                    if (mtu <= 23) {
                        requestMtu(517).with { _, mtu ->
                            ULog.i("bcf", "initialize - 重新设置后mtu: $mtu")
                        }.enqueue()
                    }
                }
            }.enqueue()

            // Reports here only for connections not started by deviceConnect, whose done handler
            // reports instead.
            if (mBluetoothGatt != null && !isConnectTip) {
                ULog.w("bcf", "onConnectSuccess initialize")
                callback?.onConnectSuccess(mBluetoothGatt!!.device, bluetoothUUIDList)
            }
        }

        /**
         * Clears the chosen characteristics so that the next connection finds them again.
         */
        override fun onServicesInvalidated() {
            ULog.w("bcf", "onServicesInvalidated - 蓝牙断开")
            writeCharacteristic = null
            readCharacteristic = null
            mBluetoothGatt = null

            // A disconnect from deviceDisConnect is reported by its own done handler.
            if (isDisconnectTip) {
                isDisconnectTip = false
            } else {
                callback?.onDisconnectSuccess()
            }
        }
    }

    /**
     * Uses write-without-response; failures are logged and their status is shown through
     * NrfErrorCode.
     */
    fun sendMsg(bs: ByteArray) {
        writeCharacteristic(
            writeCharacteristic,
            bs,
            BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
        ).with { _, data ->
            val bytes = data.value
            ULog.d("bcf", "write: ${bytes?.let { ByteUtils.toHexString(it) }}")
        }.fail { _, status ->
            ULog.w("bcf", "发送失败status: $status")
            NrfErrorCode.showError(status)
        }.enqueue()
    }

    /**
     * Sets the handler before enabling notifications so incoming data always has a receiver; each
     * call replaces the earlier handler.
     */
    fun notifyMsg() {
        ULog.i("bcf", "read: setNotificationCallback")
        setNotificationCallback(readCharacteristic).with { device, data ->
            ULog.i("bcf", "read: ${data.value?.let { ByteUtils.toHexString(it) }}")
            data.value?.let { callback?.notifyMsg(it) }
        }
        enableNotifications(readCharacteristic).enqueue()
    }

    /**
     * The flag is set before connecting because initialize runs while this request is still
     * pending. Up to 3 retries, 300 ms apart, within a 10 s timeout.
     */
    fun deviceConnect(mac: String) {
        isConnectTip = true
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        connect(bluetoothAdapter.getRemoteDevice(mac))
            .retry(3, 300)
            .timeout(10000)
            .useAutoConnect(true)
            .usePreferredPhy(BluetoothDevice.PHY_LE_1M_MASK or BluetoothDevice.PHY_LE_2M_MASK or BluetoothDevice.PHY_LE_CODED_MASK)
            .done {
                ULog.w("bcf", "connect done: 连接成功")

                callback?.onConnectSuccess(it, bluetoothUUIDList)
                isConnectTip = false
            }
            .fail { _, status ->
                ULog.w("bcf", "connect fail: 连接失败 status: $status")
                callback?.onConnectError(NrfErrorCode.errorStr(status))
                NrfErrorCode.showError(status)
            }
            .enqueue()
    }

    /**
     * Set before disconnecting so that the invalidation during teardown does not also fire
     * onDisconnectSuccess.
     */
    fun deviceDisConnect() {
        isDisconnectTip = true
        disconnect().done {
            ULog.w("bcf", "disconnect done")
            // Also cleared when no link was up, so onServicesInvalidated never ran.
            isDisconnectTip = false
            callback?.onDisconnectSuccess()
        }.fail { _, status ->
            ULog.w("bcf", "disconnect fail status: $status")
            isDisconnectTip = false
            NrfErrorCode.showError(status)
            callback?.onDisconnectError()
        }.enqueue()
    }

    /**
     * For example, "AE03" becomes 0000AE03-0000-1000-8000-00805f9b34fb, a 36-character string is
     * parsed as it is, and any other length is logged and mapped to the ffff UUID.
     */
    private fun getUuid(uuidStr: String): UUID {
        return when (uuidStr.length) {
            4 -> UUID.fromString("0000" + uuidStr + "-0000-1000-8000-00805f9b34fb")
            36 -> UUID.fromString(uuidStr)
            else -> {
                ULog.e("bcf", "uuid不对: $uuidStr")
                UUID.fromString("0000ffff-0000-1000-8000-00805f9b34fb")
            }
        }
    }

    /** nrf 只支持指定read，write特征码*/
    fun setGattCharacteristic(readTag: String, writeTag: String) {
        // Only the write characteristic is reset here. The read characteristic is replaced only in
        // services that contain the exact readTag UUID.
        if (mBluetoothGatt == null) {
            return
        }
        writeCharacteristic = null
        for (bluetoothGattService in mBluetoothGatt!!.services) {
            if (ByteUtils.getTag(bluetoothGattService.uuid).contains("180")) {
                continue
            }
            // Uses an exact UUID lookup, unlike the substring path that setCharacteristic uses for
            // services on a custom base.
            if (bluetoothGattService.getCharacteristic(getUuid(readTag)) != null) {
                if (readCharacteristic != null) {
                    // Stops the old read characteristic's notifications before switching, and
                    // notifyMsg below enables them on the new one.
                    removeNotificationCallback(readCharacteristic)
                    disableNotifications(readCharacteristic).enqueue()
                }
                setCharacteristic(bluetoothGattService, readTag, 1)
            }
            if (writeCharacteristic == null) {
                setCharacteristic(bluetoothGattService, writeTag, 0)
            }
        }

        ULog.i("bcf", "重新设置 writeCharacteristic: ${writeCharacteristic?.uuid}, readCharacteristic: ${readCharacteristic?.uuid}")
        notifyMsg()
    }

    /** type 为 0 时设置写特征，否则设置读特征 */
    private fun setCharacteristic(gattService: BluetoothGattService, characteristicTag: String, type: Int) {
        // Services on the standard base use an exact lookup, which may store null. In other
        // services the last substring match wins, and the field keeps its value when nothing
        // matches.
        val strTemp = gattService.uuid.toString()
        if (strTemp.contains("00805f9b34fb")) {
            if (type == 0) {
                writeCharacteristic = gattService.getCharacteristic(getUuid(characteristicTag))
            } else {
                readCharacteristic = gattService.getCharacteristic(getUuid(characteristicTag))
            }
        } else {
            for (bluetoothGattCharacteristic in gattService.characteristics) {
                if (bluetoothGattCharacteristic.uuid.toString().contains(characteristicTag)) {
                    if (type == 0) {
                        writeCharacteristic = bluetoothGattCharacteristic
                    } else {
                        readCharacteristic = bluetoothGattCharacteristic
                    }
                }
            }
        }
    }

    /**
     * Implemented by the owner of this manager; every event arrives from the library's request or
     * GATT handlers.
     */
    interface Callback{

        //---------------connect---------------
        fun onConnectSuccess(device: BluetoothDevice?, uuidList: ArrayList<BluetoothInfo> = ArrayList())
        /**
         * Receives the text that NrfErrorCode.errorStr gives for the failing status.
         */
        fun onConnectError(msg: String?)

        //---------------disconnect---------------
        fun onDisconnectSuccess()
        /**
         * Called after the failing status has already been shown through NrfErrorCode.
         */
        fun onDisconnectError()

        //---------------notify(数据透传)---------------
        fun notifyMsg(bs: ByteArray)
    }
}

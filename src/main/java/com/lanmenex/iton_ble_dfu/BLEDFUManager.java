/*
 * Wraps a BLE scanner and a separately created OTA manager in one process-wide object, so callers
 * scan, pick a device, then upgrade its firmware. initBleManager registers scan events and
 * startScan runs a timed scan. connectBtDevice stores the chosen device, and initOTAManager then
 * shuts down the BLE manager and connects the OTA manager to that stored device. startOTA sends a
 * firmware file over that connection. The stored device is shared by connect, reconnect and
 * release, so connectBtDevice must be called before initOTAManager.
 */
package com.lanmenex.iton_ble_dfu;

import android.app.Application;
import android.bluetooth.BluetoothDevice;

import com.lanmenex.iton_ble_dfu.tool.ota.OTAManager;
import com.lanmenex.iton_ble_dfu.tool.ota.ble.BleManager;
import com.lanmenex.iton_ble_dfu.tool.ota.ble.interfaces.BleEventCallback;
import com.lanmenex.iton_ble_dfu.tool.ota.spp.SppManager;
import com.lanmenex.iton_ble_dfu.util.AppUtil;
import com.jieli.jl_bt_ota.interfaces.IActionCallback;
import com.jieli.jl_bt_ota.interfaces.IBluetoothCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.response.TargetInfoResponse;
import com.jieli.jl_bt_ota.util.BluetoothUtil;
import com.jieli.jl_bt_ota.util.CommonUtil;
import com.jieli.jl_bt_ota.util.JL_Log;

public class BLEDFUManager {

    private static final String TAG = "BLEDFUManager";

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed object.
     */
    private static volatile BLEDFUManager instance;

    private final BleManager bleManager;
    private final SppManager sppManager;
    private OTAManager otaManager;

    private BluetoothDevice currentDevice;

    /**
     * Static so that getApplication works without an instance; it is set by the constructor.
     */
    private static Application application;
    private IBluetoothCallback iBluetoothCallback;
    private BleEventCallback bleEventCallback;
    private IActionCallback<TargetInfoResponse> iActionCallback;
    private IUpgradeCallback iUpgradeCallback;

    /**
     * Scan length in seconds; startScan multiplies it by 1000, so 12 becomes a 12000 ms scan.
     */
    public static final int MAX_INTERVAL = 12;

    private BLEDFUManager(Application application) {
        BLEDFUManager.application = application;
        CommonUtil.setMainContext(application);
        JL_Log.setLog(true);
        JL_Log.setIsSaveLogFile(application, true);
        bleManager = BleManager.getInstance(application);
        sppManager = SppManager.getInstance(application);

    }


    /**
     * Only the first call's application is used; arguments to later calls are ignored.
     */
    public static BLEDFUManager getInstance(Application application) {
        if (instance == null) {
            synchronized (BLEDFUManager.class) {
                if (instance == null) {
                    instance = new BLEDFUManager(application);
                }
            }
        }
        return instance;
    }


    public BluetoothDevice getConnectedDevice() {
        // Stays null until initOTAManager has run.
        if (otaManager == null) return null;
        return otaManager.getConnectedDevice();
    }

    public boolean isScanning() {
        return bleManager.isBleScanning();
    }

    public void startScan() {
        if (BluetoothUtil.isBluetoothEnable()) {
            bleManager.startLeScan(MAX_INTERVAL * 1000L);
        } else {
            // When Bluetooth is off, no scan starts here; the caller has to call startScan again
            // once Bluetooth is enabled.
            AppUtil.enableBluetooth(application);
        }
    }

    public void stopScan() {
        bleManager.stopLeScan();
    }

    public void disconnectBtDevice(BluetoothDevice device) {
        bleManager.disconnectBleDevice(device);
    }

    /**
     * Initialize manager and set callback
     * @param bleEventCallback callback of BLE
     */
    public void initBleManager(BleEventCallback bleEventCallback) {
        this.bleEventCallback = bleEventCallback;
        bleManager.registerBleEventCallback(this.bleEventCallback);
    }

    public void initOTAManager(IBluetoothCallback iBluetoothCallback) {
        this.iBluetoothCallback = iBluetoothCallback;
        // The BLE manager's callback is unregistered and the manager destroyed before the OTA
        // manager connects.
        releaseBLE();
        otaManager = new OTAManager(application);
        otaManager.registerBluetoothCallback(this.iBluetoothCallback);
        otaManager.connectBluetoothDevice(currentDevice);
    }

    public void reConnect() {
        // Throws NullPointerException if initOTAManager has not run, because otaManager is only
        // assigned there.
        otaManager.connectBluetoothDevice(currentDevice);
    }

    public boolean isOTA() {
        return otaManager != null && otaManager.isOTA();
    }

    public void startOTA(String filePath, IUpgradeCallback iUpgradeCallback) {
        // Returns silently, without calling the callback, when no device is connected or an
        // upgrade is already running.
        if (getConnectedDevice() == null) return;
        if (otaManager != null) {
            if (otaManager.isOTA()) return;
            otaManager.getBluetoothOption().setFirmwareFilePath(filePath);
            otaManager.startOTA(iUpgradeCallback);
        }
    }

    public void cancelOTA() {
        if (otaManager != null) {
            otaManager.cancelOTA();
        }
    }

    public void releaseBLE() {
        bleManager.unregisterBleEventCallback(bleEventCallback);
        bleManager.destroy();
    }


    public void releaseOTA() {
        // Disconnects only while connected, then always unregisters the callback and releases the
        // manager if it exists.
        if (otaManager != null && otaManager.isConnect()) {
            otaManager.disconnect(currentDevice);
        }
        if (null != otaManager) {
            otaManager.unregisterBluetoothCallback(iBluetoothCallback);
            otaManager.release();
        }
    }


    public static Application getApplication() {
        return application;
    }

    public void connectBtDevice(BluetoothDevice currentDevice) {
        // Only stores the device; the connection is made later by initOTAManager or reConnect.
        this.currentDevice = currentDevice;
    }

    /**
     * Stores the callback for the mandatory update query
     * @param iActionCallback async response of target information
     */
    public void queryMandatoryUpdate(IActionCallback<TargetInfoResponse> iActionCallback) {
        this.iActionCallback = iActionCallback;
    }
}

/*
 * Runs a bound Android service that connects to diagnostic Bluetooth adapters over either classic
 * Bluetooth (through BTManager) or BLE (through BluetoothManager and EasyBLE), and relays commands
 * and replies between them and a client process. The client talks to it through the AIDL stub
 * returned by onBind, and initBluetooth must come first because every report goes back through the
 * Messenger it stores, as a Message with what 3000 whose Bundle carries a TYPE from the constants
 * below. Classic data arrives through the EventObserver callbacks, while BLE data and connection
 * changes arrive as EventBus events. Flags for manual connection, user disconnection and firmware
 * upgrade, plus the last successful device saved under AUTO_CONN_BLUETOOTH_MAC, decide whether
 * retryConnect reconnects on its own. Adapters whose name starts with "KP" go through a version
 * and run-mode handshake before success is reported.
 */
package com.dorritro.bluetooth;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.ble.BluetoothManager;
import com.dorritro.ble.ConnectionState;
import com.dorritro.ble.Device;
import com.dorritro.ble.EasyBLE;
import com.dorritro.bluetooth.commons.poster.ThreadMode;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.bluetooth.module.BTManager;
import com.dorritro.bluetooth.module.ConnectCallback;
import com.dorritro.bluetooth.module.Connection;
import com.dorritro.bluetooth.module.DiscoveryListener;
import com.dorritro.bluetooth.module.EventObserver;
import com.dorritro.bluetooth.module.HexUtil;
import com.dorritro.bluetooth.module.SocketConnection;
import com.dorritro.bluetooth.module.SwitchStatusListener;
import com.dorritro.commons.base.SaveBean;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.commons.util.Dorritro;
import com.dorritro.commons.util.UMUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the EventObserver for every classic connection it creates, so onRead and onWrite
 * receive traffic from whichever device is currently connected.
 */
public class BluetoothService extends Service implements EventObserver {

    /**
     * Values stored under the "TYPE" key of each Bundle sent to the client, which tell it what
     * kind of event the Bundle reports.
     */
    public static final int BLE_BYTE_CMD = 1009;
    public static final int BT_BYTE_CMD = 1003;
    public static final int BT_CONNECT_FAIL = 1005;
    public static final int BT_CONNECT_STATE = 1006;
    public static final int BT_CONNECT_SUCCESS = 1004;
    public static final int BT_FOUND_DEVICE = 1001;
    public static final int BT_FOUND_DEVICE_COMPLATE = 1008;
    public static final int BT_FOUND_DEVICE_START = 1007;
    public static final int BT_START_DISCOVERY = 1002;
    public static final int BT_UNPAIR = 1010;
    private static final String TAG = "BluetoothService";
    /**
     * Replaced by every call to connectDevice or retryConnectDevice, and used by sendBtCmd and
     * sendOldDevCmd to write to the current classic device.
     */
    public static Connection mBtConnection;
    public static Context mContext;
    /**
     * Handshake stage for "KP" adapters: 0 waits for the version reply, 1 waits for the run-mode
     * reply, 9 hands replies to the upgrade utility, and any other value (including the initial
     * -1) forwards replies to the client.
     */
    public static int mOldDevStep = -1;
    private com.dorritro.ble.Connection mBleConnection;
    private BluetoothDevice mCurrentBtDevice;
    private String mCurrentBtMac;
    private String mCurrentBtName;
    /**
     * Target of the last manual BLE or classic connect request; a success or failure for a
     * matching address clears the matching manual flag so automatic reconnection can resume.
     */
    private String mManualConnectionBLEMac;
    private String mManualConnectionBLEName;
    private String mManualConnectionBtMac;
    private String mManualConnectionBtName;
    private Messenger mMessenger;
    private boolean isBtConnect = false;
    /**
     * One-shot switch set by sendMsg; the next retryConnect call consumes it by clearing it and
     * returning without reconnecting.
     */
    private boolean isActiveDisconnection = false;
    private boolean isBTManualConnection = false;
    private boolean isBLEFirmwareStart = false;
    private boolean isBLEManualConnection = false;
    /**
     * Created during construction, so it posts to the looper of the thread that builds the
     * service; it carries the one-second timeout of the "KP" handshake.
     */
    private Handler mOvertimeHandler = new Handler();
    /**
     * Time of the last sendBtCmd write, used by onRead to log round trips of 100 ms or more; stays
     * 0 until the first write, which disables that log.
     */
    private long mBlueTime = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Kept static so the discovery listener can read preferences through it.
        mContext = this;

        // Subscribes recBtConnState (Boolean), retoBle (byte[]) and sendBtConnectState (String);
        // onDestroy unregisters them.
        EventBus.getDefault().register(this);

        // Must run before any binder call reaches BTManager.getInstance(); observer methods need
        // no annotation and callbacks default to the main thread.
        BTManager.getBuilder()
                .setObserveAnnotationRequired(false)
                .setMethodDefaultThreadMode(ThreadMode.MAIN)
                .build()
                .initialize(getApplication());
    }

    /**
     * Reconnects to the saved device once every gate allows it; called when Bluetooth is switched
     * on, after a failed automatic classic attempt, after a BLE disconnect, when a BLE firmware
     * upgrade ends, and through reConnect.
     */
    private void retryConnect() {
        // During a firmware upgrade the classic side is dropped and the user-disconnect flag
        // cleared, so the retry made when the upgrade ends is not swallowed by that flag.
        if (isBLEFirmwareStart) {
            LLog.e("TDBT", "蓝牙固件升级中");
            BTManager.getInstance().disconnectAllConnections();
            isActiveDisconnection = false;
            return;
        } else {
            LLog.e("TDBT", "蓝牙固件完成");
        }

        if (isActiveDisconnection) {
            LLog.e("TDBT", "用户主动断开蓝牙，不再进行自动连接");
            isActiveDisconnection = false;
            return;
        }

        // The saved value is JSON of a SaveBean; the "mac" substring test rejects an empty value,
        // such as the one written by RemoveBTInformation, before parsing.
        String saveBeanStr = PreUtil.getInstance(Dorritro.getApp()).get("AUTO_CONN_BLUETOOTH_MAC");
        if (!saveBeanStr.contains("mac")) {
            LLog.e("TDBT", "saveBean json 为null");
            return;
        }
        SaveBean saveBean = GsonUtils.fromJson(saveBeanStr, SaveBean.class);

        if (saveBean != null) {
            LLog.d("TDBT", "retryConnect saveBean:" + saveBean.name + "-------" + saveBean.type);
        } else {
            LLog.e("TDBT", "saveBean 为null");
            return;
        }

        // Only the manual flag of the saved device's own type blocks the retry; a manual BLE
        // connection does not block reconnecting a saved classic device.
        if (saveBean.type.equals("BT")) {
            if (isBTManualConnection) {
                LLog.e("TDBT", "用户在手动连接BT蓝牙，暂时断掉自动重连");
                return;
            }
        } else if (saveBean.type.equals("BLE")) {
            if (isBLEManualConnection) {
                LLog.e("TDBT", "用户在手动连接BLE蓝牙，暂时断掉自动重连");
                return;
            }
        }

        // An already connected BLE device ends the retry here, before anything is torn down.
        if (mBleConnection != null) {
            if (mBleConnection.getDevice() != null) {
                if (mBleConnection.getDevice().isConnected()) {
                    return;
                }
            }
        }

        // Both stacks are torn down so the reconnect starts with no stale connection on either
        // side.
        BTManager.getInstance().disconnectAllConnections();
        EasyBLE.getInstance().disconnectAllConnections();

        // Skips the attempt while a delayed reconnect is pending. isSleep is set before the
        // worker starts and cleared after the connect call returns.
        if (isSleep) {
            return;
        }
        isSleep = true;

        // Waits 1500 ms after the teardown; type "BT" goes through retryConnectDevice and any
        // other saved type is treated as BLE.
        new Thread(new Runnable() {//这个连接动作是程序自动去连接
            @Override
            public void run() {
                try {
                    Thread.sleep(1500);
                    if (saveBean.type.equals("BT")) {
                        retryConnectDevice(saveBean.getMac(), saveBean.getName());
                    } else {
                        connectBleDevice(saveBean.getMac(), saveBean.getName());
                    }
                    isSleep = false;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * With isNeedThreeConnect, a failure retries after one second until three_count passes 15:
     * failures at counts 0 through 15 each retry, and the failure at 16 gives up, so 17 attempts
     * in all when starting from 0.
     */
    private void connectDevice(String mac, String btName, boolean isNeedThreeConnect) {

        if (!BTManager.getInstance().isBluetoothOn()) {
            Log.e("TDBT", SocketConnection.getTime() + "   蓝牙开关未打开");
            return;
        }
        LLog.e("TDBT", SocketConnection.getTime() + "  VCI开始连接 开始连接目标蓝牙：" + mac);
        // Passing this service as observer routes the new connection's reads and write results to
        // onRead and onWrite.
        mBtConnection = BTManager.getInstance().createConnection(mac, this);
        if (mBtConnection == null) {
            LLog.w("TDBT", "mBtConnection 为空1111");
            return;
        }
        mBtConnection.connect(null, new ConnectCallback() {

            @Override
            public void onSuccess() {
                LLog.e("TDBT", mac + " 蓝牙连接成功");

                // The name reported by the device wins over the caller's name, since the "KP" test
                // below depends on it.
                if (mBtConnection.getDevice() != null && mBtConnection.getDevice().getName() != null) {
                    mCurrentBtName = mBtConnection.getDevice().getName();
                } else {
                    mCurrentBtName = btName;
                }
                mCurrentBtMac = mac;
                mCurrentBtDevice = mBtConnection.getDevice();

                // A success for the manually requested address ends the manual phase, which lets
                // retryConnect act again after a later disconnect.
                if (!TextUtils.isEmpty(mManualConnectionBtMac) && mac.equals(mManualConnectionBtMac)) {
                    isBTManualConnection = false;
                }

                // For "KP" adapters success is not reported yet: the version query is sent and a
                // one-second timeout is armed, and either oldDevProcess or mOvertimeRunnable later
                // calls sendBtConnectState.
                if (mCurrentBtName.startsWith("KP")) {
                    LLog.i("TDBT", SocketConnection.getTime() + "   目标：" + mac + " 蓝牙连接成功，当前接头是TOPKEY旧接头，要走旧接头处理逻辑--当前接头是旧接头，开始获取固件版本号，如果是旧版本则需要进行升级");
                    mOldDevStep = 0;
                    sendOldDevCmd(new byte[]{1}, "GetVCIVersion");
                    try {
                        mOvertimeHandler.postDelayed(mOvertimeRunnable, 1000);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }

                } else {
                    LLog.i("TDBT", SocketConnection.getTime() + "   目标：" + mac + " 蓝牙连接成功");
                    sendBtConnectState("SEND_BT_CONN_STATE");
                }

                // Saves the caller-supplied name, not the device name, as the target of automatic
                // reconnection.
                SaveBean bean = new SaveBean("BT", mac, btName);
                PreUtil.getInstance(Dorritro.getApp()).put("AUTO_CONN_BLUETOOTH_MAC", GsonUtils.toJson(bean));

                // Resets the retry budget so a later retrying connect starts again from 0.
                if (isNeedThreeConnect) {
                    three_count = 0;
                }
            }

            @Override
            public void onFail(String errMsg, Throwable e) {

                if (isNeedThreeConnect) {
                    // Retry budget used up: the failure is reported to the client, state is
                    // cleared and the connection closed.
                    if (three_count > 15) {//自动连该蓝牙失败，断开该蓝牙
                        if (e != null) {
                            LLog.e("TDBT", SocketConnection.getTime() + "   目标：" + mac + " 蓝牙连接失败   " + errMsg + "   e: " + e.getMessage());
                        } else {
                            LLog.e("TDBT", SocketConnection.getTime() + "   目标：" + mac + " 蓝牙连接失败   " + errMsg);
                        }
                        if (!TextUtils.isEmpty(mManualConnectionBtMac) && mac.equals(mManualConnectionBtMac)) {
                            isBTManualConnection = false;
                        }

                        Bundle data = new Bundle();
                        data.putString("BLUETOOTH_TYPE", "BT");
                        data.putInt("TYPE", BluetoothService.BT_CONNECT_FAIL);
                        data.putString("FAIL_DEVICE_MAC", mac);
                        sendMessage(data);
                        isBtConnect = false;
                        mCurrentBtName = "";
                        mCurrentBtMac = "";
                        mBtConnection.disconnect();
                        three_count = 0;
                    } else {
                        LLog.e("TDBT", "isNeedThreeConnect : true   three_count: " + three_count);

                        // The counter is raised before the one-second sleep and recursive call, so
                        // each retry builds a new connection that replaces mBtConnection.
                        three_count++;
                        try {
                            Thread.sleep(1000);
                            connectDevice(mac, btName, true);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }

                } else {
                    // Without retry mode a single failure is reported straight away, with the same
                    // cleanup as the exhausted-retry branch.
                    if (e != null) {
                        LLog.e("TDBT", SocketConnection.getTime() + "   目标：" + mac + " 蓝牙连接失败   " + errMsg + "   e: " + e.getMessage());
                    } else {
                        LLog.e("TDBT", SocketConnection.getTime() + "   目标：" + mac + " 蓝牙连接失败   " + errMsg);
                    }
                    if (!TextUtils.isEmpty(mManualConnectionBtMac) && mac.equals(mManualConnectionBtMac)) {
                        isBTManualConnection = false;
                    }

                    Bundle data = new Bundle();
                    data.putString("BLUETOOTH_TYPE", "BT");
                    data.putInt("TYPE", BluetoothService.BT_CONNECT_FAIL);
                    data.putString("FAIL_DEVICE_MAC", mac);
                    sendMessage(data);
                    isBtConnect = false;
                    mCurrentBtName = "";
                    mCurrentBtMac = "";
                    mBtConnection.disconnect();
                }
            }
        });
    }

    /**
     * Automatic counterpart of connectDevice: both callbacks do nothing while a manual classic
     * connection is in progress, success does not save the device again, and failure calls
     * retryConnect, so attempts repeat until one of its gates stops them.
     */
    private void retryConnectDevice(String mac, String btName) {
        if (!BTManager.getInstance().isBluetoothOn()) {
            LLog.w("TDBT", SocketConnection.getTime() + "   蓝牙开关未打开");
            return;
        }
        LLog.w("TDBT", SocketConnection.getTime() + "   开始连接目标蓝牙：" + mac + "--retryConnectDevice VCI开始连接");
        mBtConnection = BTManager.getInstance().createConnection(mac, this);
        if (mBtConnection == null) {
            LLog.w("TDBT", "mBtConnection 为空");
            return;
        }
        mBtConnection.connect(null, new ConnectCallback() {

            @Override
            public void onSuccess() {
                if (isBTManualConnection) {
                    return;
                }
                LLog.e("TDBT", mac + " 蓝牙连接成功retryConnectDevice");

                if (mBtConnection.getDevice() != null && mBtConnection.getDevice().getName() != null) {
                    mCurrentBtName = mBtConnection.getDevice().getName();
                } else {
                    mCurrentBtName = btName;
                }
                mCurrentBtMac = mac;
                mCurrentBtDevice = mBtConnection.getDevice();

                if (mCurrentBtName.startsWith("KP")) {
                    LLog.i("TDBT", SocketConnection.getTime() + "   retryConnectDevice目标：" + mac + " 蓝牙连接成功，当前接头是TOPKEY旧接头，要走旧接头处理逻辑--retryConnectDevice当前接头是旧接头，开始获取固件版本号，如果是旧版本则需要进行升级");

                    mOldDevStep = 0;
                    sendOldDevCmd(new byte[]{1}, "GetVCIVersion");
                    try {
                        mOvertimeHandler.postDelayed(mOvertimeRunnable, 1000);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    LLog.i("TDBT", SocketConnection.getTime() + "   retryConnectDevice目标：" + mac + " 蓝牙连接成功");
                    sendBtConnectState("SEND_BT_CONN_STATE");
                }
            }

            @Override
            public void onFail(String errMsg, Throwable e) {
                if (isBTManualConnection) {
                    return;
                }

                LLog.e("TDBT", mac + " 蓝牙连接失败retryConnectDevice: " + errMsg);

                if (e != null) {
                    LLog.i("TDBT", SocketConnection.getTime() + "   目标：" + mac + " 蓝牙连接失败retryConnectDevice   " + errMsg + "   e: " + e.getMessage());
                } else {
                    LLog.i("TDBT", SocketConnection.getTime() + "   目标：" + mac + " 蓝牙连接失败retryConnectDevice   " + errMsg);
                }
                Bundle data = new Bundle();
                data.putString("BLUETOOTH_TYPE", "BT");
                data.putInt("TYPE", BluetoothService.BT_CONNECT_FAIL);
                data.putString("FAIL_DEVICE_MAC", mac);
                sendMessage(data);
                mCurrentBtName = "";
                mCurrentBtMac = "";
                mBtConnection.disconnect();

                retryConnect();
            }
        });
    }

    /**
     * Retry counter for connectDevice; sendMsg sets it to 20 so the next retrying failure gives up
     * at once, since 20 is above 15.
     */
    private int three_count = 0;
    /**
     * Automatic BLE path; unlike the overload below it leaves isBLEManualConnection unchanged.
     */
    private void connectBleDevice(String mac, String btName) {
        mBleConnection = BluetoothManager.getInstance().connect(mac, btName);
    }

    /**
     * Manual BLE path; the manual flag stays set until sendBtConnectState sees this address
     * connect or disconnect.
     */
    private void connectBleDevice(BluetoothDevice bluetoothdevice) {
        isBLEManualConnection = true;
        mBleConnection = BluetoothManager.getInstance().connect(new Device(bluetoothdevice));
    }

    /**
     * Frames the payload with the upgrade utility before writing; the title is the action name
     * that comes back in onWrite.
     */
    private void sendOldDevCmd(byte[] send, String title) {
        byte[] bytes = TopkeyVciUpgradeUtil.getInstance().assembleByte(send, send.length);
        mBtConnection.write(title, bytes,null);
    }

    /**
     * A false event reports the current classic address as failed and closes the connection; a
     * true event is ignored because success is reported elsewhere.
     */
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void recBtConnState(Boolean connected) {
        if (!connected) {
            LLog.i("TDBT", SocketConnection.getTime() + "   接收到蓝牙连接断开通知");
            Bundle data = new Bundle();
            data.putString("BLUETOOTH_TYPE", "BT");
            data.putInt("TYPE", BluetoothService.BT_CONNECT_FAIL);
            data.putString("FAIL_DEVICE_MAC", mCurrentBtMac);
            sendMessage(data);
            isBtConnect = false;
            mCurrentBtMac = "";
            mBtConnection.disconnect();
        }
    }

    /**
     * Replies from an adapter whose name contains "KP" go through the handshake state machine; all
     * others go straight to the client.
     */
    @Override
    public void onRead(BluetoothDevice device, byte[] value) {
        if (mCurrentBtName.contains("KP")) {
            oldDevProcess(value);
        } else {
            // The time since the last sendBtCmd write approximates the adapter's round trip.
            if (mBlueTime != 0) {
                long time = System.currentTimeMillis() - mBlueTime;
                if (time >= 100) {
                    LLog.d("timelog_app", "蓝牙收发时间为" + time + "毫秒");
                }
            }
            retoSo(value);
        }


    }

    /**
     * Advances mOldDevStep on each reply from a "KP" adapter until the adapter is known to be
     * usable.
     */
    private void oldDevProcess(byte[] value) {
        String appVersion;
        float appVersionF;

        if (mOldDevStep == 0) {//收到VCI版本号
            // A version reply shorter than 27 bytes or one that does not parse leaves the timeout
            // armed, so mOvertimeRunnable will still report success after one second.
            if (value == null || value.length < 27) {
                LLog.w("TDBT", "TOPKEY接头版本数据长度不足: " + (value == null ? 0 : value.length));
                return;
            }
            // Bytes 24 to 26 are read as ASCII characters forming "d.dd"; for example the
            // characters '2', '0', '1' give "2.01", which parses to 2.01 and is below 2.03, so the
            // upgrade branch runs.
            appVersion = (char) value[24] + "." + (char) value[25] + (char) value[26];
            try {
                appVersionF = Float.parseFloat(appVersion);
            } catch (NumberFormatException e) {
                LLog.w("TDBT", "TOPKEY接头版本号解析失败: " + appVersion);
                return;
            }
            // Cancelled only after a valid version, so the timeout cannot report success while the
            // handshake continues.
            mOvertimeHandler.removeCallbacks(mOvertimeRunnable);
            LLog.w("TDBT", "TOPKEY接头版本号: " + appVersionF);

            if (appVersionF < 2.03F) {//低于2.03的版本 需要对VCI进行升级
                LLog.w("TDBT", "版本过低，需要先进行固件升级");

                // From here every reply goes to the upgrade utility and nothing reports success on
                // this path.
                mOldDevStep = 9;
                try {
                    TopkeyVciUpgradeUtil.getInstance().vciUpgradeStart(appVersion);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {//版本合法不需要升级
                mOldDevStep = 1;
                LLog.w("TDBT", "版本合法，开始获取VCI接头运行模式");
                // No timeout is armed for the run-mode query, so this step waits for the adapter's
                // reply.
                sendOldDevCmd(new byte[]{(byte) 0xED}, "GetVCIRunModel");
            }

        } else if (mOldDevStep == 1) {//收到VCI运行模式
            if (value != null && value.length > 7) {
                LLog.w("TDBT", mCurrentBtName + "  : 获取接头运行模式：" + HexUtil.bytesToHexString2(value) + "   appModel:" + value[7]);

                // Byte 7 of the reply gives the run mode: 0x01 sends the switch command and 0x02
                // only logs.
                if (value[7] == 0x01) {
                    LLog.w("TDBT", "版本合法，当前是BOOT运行模式，开始切换至APP模式");
                    sendOldDevCmd(new byte[]{(byte) 0xFC}, "SetVCIAppModel");

                } else if (value[7] == 0x02) {
                    LLog.w("TDBT", "版本合法，APP模式，通知通讯库VCI接头已连接成功");
                }
            } else {
                LLog.w("TDBT", mCurrentBtName + "  : 接头运行模式数据长度不足");
            }
            // Whatever the reply held, even a short one, the handshake ends here and success is
            // reported; later replies are forwarded.
            mOldDevStep = 2;
            sendBtConnectState("SEND_BT_CONN_STATE");

        } else if (mOldDevStep == 9) {//固件升级
            TopkeyVciUpgradeUtil.getInstance().processRecByte(value);

        } else {
            retoSo(value);
        }
    }

    /**
     * Sends classic adapter bytes to the client as BT_BYTE_CMD.
     */
    private void retoSo(byte[] value) {
        Bundle data = new Bundle();
        data.putInt("TYPE", BluetoothService.BT_BYTE_CMD);
        data.putByteArray("CMD", value);
        sendMessage(data);
    }

    /**
     * BLE data arrives as an EventBus byte[] event and goes to the client as BLE_BYTE_CMD.
     */
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void retoBle(byte[] value) {
        Bundle data = new Bundle();
        data.putInt("TYPE", BluetoothService.BLE_BYTE_CMD);
        data.putByteArray("CMD", value);
        sendMessage(data);
    }

    /**
     * "SEND_BT_CONN_STATE" is raised inside this class for a classic success, SERVICE_DISCOVERED
     * marks a BLE success, DISCONNECTED a BLE loss, and any other string is ignored.
     */
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void sendBtConnectState(String connectState) {//通知通讯库当前蓝牙连接状态
        LLog.w("btlog", "发送蓝牙连接状态： " + connectState);
        if (connectState.equals("SEND_BT_CONN_STATE") || connectState.equals(ConnectionState.SERVICE_DISCOVERED.name())) {
            Bundle data = new Bundle();
            if (connectState.equals("SEND_BT_CONN_STATE")) {
                // A classic success closes and releases all BLE connections, so only one stack
                // stays active, and records classic as the current type.
                isBtConnect = true;
                data.putString("BLUETOOTH_TYPE", "BT");
                data.putString("MAC", mCurrentBtMac);
                data.putString("NAME", mCurrentBtName);
                data.putParcelable("DEVICE_BEAN", mCurrentBtDevice);
                data.putBoolean("SET_BLE_RELEASE", true);
                EasyBLE.getInstance().disconnectAllConnections();
                EasyBLE.getInstance().releaseAllConnections();
                currentBTorBLE = 0;
            } else {
                // A BLE success saves the device for automatic reconnection here, whereas classic
                // saving happens in connectDevice, and it closes and releases the classic side.
                data.putString("BLUETOOTH_TYPE", "BLE");
                data.putString("MAC", mBleConnection.getDevice().getAddress());
                data.putString("NAME", mBleConnection.getDevice().getName());
                data.putParcelable("DEVICE_BEAN", mBleConnection.getDevice().getOriginDevice());
                data.putBoolean("SET_BT_RELEASE", true);
                SaveBean bean = new SaveBean("BLE", mBleConnection.getDevice().getAddress(), mBleConnection.getDevice().getName());
                PreUtil.getInstance(Dorritro.getApp()).put("AUTO_CONN_BLUETOOTH_MAC", GsonUtils.toJson(bean));
                BTManager.getInstance().disconnectAllConnections();
                BTManager.getInstance().releaseAllConnections();
                currentBTorBLE = 1;
                if (!TextUtils.isEmpty(mManualConnectionBLEMac) && mBleConnection.getDevice().getAddress().equals(mManualConnectionBLEMac)) {
                    isBLEManualConnection = false;
                }
            }
            data.putInt("TYPE", BluetoothService.BT_CONNECT_SUCCESS);
            sendMessage(data);

        } else if (connectState.equals(ConnectionState.DISCONNECTED.name())) {
            Bundle data = new Bundle();
            data.putString("BLUETOOTH_TYPE", "BLE");
            data.putInt("TYPE", BluetoothService.BT_CONNECT_FAIL);
            data.putString("FAIL_DEVICE_MAC", mBleConnection.getDevice().getAddress());
            sendMessage(data);
            mBleConnection.disconnect();
            // The manual flag is cleared before the retry check, so losing the manually chosen BLE
            // device still leads to automatic reconnection.
            if (!TextUtils.isEmpty(mManualConnectionBLEMac) && mBleConnection.getDevice().getAddress().equals(mManualConnectionBLEMac)) {
                isBLEManualConnection = false;
            }

            // Only reconnects when BLE was the last type to succeed, so a BLE drop after a classic
            // success does not trigger one.
            if (currentBTorBLE == 1 && !isBLEManualConnection) {//说明当前连接的是BLE蓝牙，现在断开
                retryConnect();
            }
        }
    }

    /**
     * Only failed writes count, each recorded as an analytics event; successful writes are
     * ignored.
     */
    @Override
    public void onWrite(BluetoothDevice device, String action, byte[] value, boolean result) {
        if (!result) {UMUtils.onEvent(this, "Event_BLECommunicationError");}
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bound client gets this same stub and so shares all of the service's state.
        return aidlInterface;
    }

    /**
     * Methods below run when a client calls through the binder; most only record a request and
     * leave the work to the connect helpers and callbacks above.
     */
    IBluetoothAidlInterface.Stub aidlInterface = new IBluetoothAidlInterface.Stub() {

        @Override
        public void sendBtCmd(byte[] value, long executionTime) throws RemoteException {
            if (executionTime != 0) {
                long time = System.currentTimeMillis() - executionTime;
                if (time >= 100) {
                    LLog.d("timelog_app", "APP透传数据到诊断进程时间为" + time + "毫秒");
                }
            }
            if (value != null && value.length > 0) {
                // Recorded just before the write so onRead can measure the reply delay.
                mBlueTime = System.currentTimeMillis();
                mBtConnection.write("SO2VCI", value, null);//给当前连接的蓝牙发送指令
            }
        }

        @Override
        public void sendBleCmd(byte[] value) throws RemoteException {
            if (value != null && value.length > 0) {
                if (BluetoothManager.getInstance().getDevice().getConnectionState() != ConnectionState.RELEASED) {
                    // 发送失败时最多再重试三次
                    boolean isSendSuccess = BluetoothManager.getInstance().writeBuletoothData(value);
                    if (!isSendSuccess) {
                        isSendSuccess = BluetoothManager.getInstance().writeBuletoothData(value);
                    }
                    if (!isSendSuccess) {
                        isSendSuccess = BluetoothManager.getInstance().writeBuletoothData(value);
                    }
                    if (!isSendSuccess) {
                        BluetoothManager.getInstance().writeBuletoothData(value);
                    }
                }
            }
        }

        @Override
        public void initBluetooth(Messenger messenger) throws RemoteException {
            mMessenger = messenger;
            BTManager.getInstance().addDiscoveryListener(mDiscoveryListener);//开启 蓝牙扫描监听
            BTManager.getInstance().addSwitchStatusListener(mSwitchStatusListener);//开启 蓝牙开关状态监听
        }

        @Override
        public void connect(String mac, String btName) throws RemoteException {
            LLog.w("TDBT", "连接目标蓝牙：" + mac + "   当前连接状态：" + isBtConnect + "   当前连接蓝牙:" + mCurrentBtMac);
            if (TextUtils.isEmpty(mac)) {
                LLog.w("TDBT", SocketConnection.getTime() + "   ERROR：开始连接蓝牙，蓝牙地址为空，无法进行连接");
                return;
            }
            if (isBtConnect && mCurrentBtMac.equals(mac)) {
                LLog.e("TDBT", "当前已连接该蓝牙：" + mCurrentBtMac + ", 不再进行连接。。。");
            } else {
                mManualConnectionBtMac = mac;
                mManualConnectionBtName = btName;
                // Switching devices: the current link is dropped and the new one is tried once
                // after 1500 ms, without the retry budget.
                if (isBtConnect) {
                    LLog.w("TDBT", SocketConnection.getTime() + "   当前已连接该蓝牙：" + mCurrentBtMac + ", 准备切换连接至：" + mac);
                    BTManager.getInstance().disconnectAllConnections();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1500);
                                if (!TextUtils.isEmpty(mac)) {
                                    connectDevice(mac, btName, false);
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else {
                    // With a saved device the connect waits 2000 ms and uses the retry budget;
                    // without one it waits 500 ms and tries once.
                    BTManager.getInstance().disconnectAllConnections();
                    boolean isHas = false;
                    String saveBeanStr = PreUtil.getInstance(Dorritro.getApp()).get("AUTO_CONN_BLUETOOTH_MAC");
                    if (saveBeanStr.contains("mac")) {
                        SaveBean saveBean = GsonUtils.fromJson(saveBeanStr, SaveBean.class);
                        if (saveBean != null) {
                            if (!TextUtils.isEmpty(saveBean.mac)) {
                                isHas = true;
                            }

                        }
                    }
                    boolean finalIsHas = isHas;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                LLog.e("connlog", "手动连接 是否保存有saveBean: " + finalIsHas);
                                Thread.sleep(finalIsHas ? 2000:500);
                                if (!TextUtils.isEmpty(mac)) {
                                    connectDevice(mac, btName, finalIsHas);
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        }

        @Override
        public void connectBle(String mac, Bundle bundle) throws RemoteException {
            BluetoothDevice bluetoothdevice = (BluetoothDevice) bundle.getParcelable("BLUETOOTHDEVICE");
            LLog.e("TDBT", "连接BLE蓝牙：" + mac + "   当前连接蓝牙:" + bluetoothdevice.getAddress());
            mManualConnectionBLEMac = mac;
            mManualConnectionBLEName = bluetoothdevice.getName();

            String saveBeanStr = PreUtil.getInstance(Dorritro.getApp()).get("AUTO_CONN_BLUETOOTH_MAC");
            SaveBean saveBean = GsonUtils.fromJson(saveBeanStr, SaveBean.class);
            boolean isHas = saveBeanStr.contains("mac");
            if (isHas) {
                if (saveBean != null) {
                    if (TextUtils.isEmpty(saveBean.mac)) {
                        isHas = false;
                    }
                } else {
                    isHas = false;
                }
            }
            boolean finalIsHas = isHas;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(finalIsHas ? 3000:500);
                        connectBleDevice(bluetoothdevice);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        }

        @Override
        public void reConnect() throws RemoteException {
            retryConnect();
        }

        @Override
        public void startDiscovery() throws RemoteException {
            LLog.e("TDBT", "BS 开始搜索");
            BTManager.getInstance().startDiscovery();
        }

        @Override
        public void stopDiscovery() throws RemoteException {
            LLog.e("TDBT", "BS 结束搜索");
            BTManager.getInstance().stopDiscovery();
        }

        @Override
        public void disconnect() throws RemoteException {
            isBtConnect = false;
            mCurrentBtMac = "";
            BTManager.getInstance().disconnectAllConnections();
        }

        @Override
        public void disBleConnect() throws RemoteException {
            EasyBLE.getInstance().disconnectAllConnections();
        }

        @Override
        public void release() throws RemoteException {
            isBtConnect = false;
            mCurrentBtMac = "";
            BTManager.getInstance().releaseAllConnections();
        }

        @Override
        public void bleRelease() throws RemoteException {
            EasyBLE.getInstance().releaseAllConnections();
        }

        @Override
        public void sendMsg(String msgType) throws RemoteException {
            if (msgType.equals("ActiveDisconnection")) {//用户主动断开蓝牙，不进行自动重连
                isActiveDisconnection = true;
            } else if (msgType.equals("AutomaticReconnection")) {//恢复自动重连
                isActiveDisconnection = false;
                isBTManualConnection = false;
            } else if (msgType.equals("BTManualConnection")) {
                isBTManualConnection = true;
            } else if (msgType.equals("BLEManualConnection")) {
                isBLEManualConnection = true;
            }else if (msgType.equals("ActiveUnpairDisconnection")) {//用户主动取消配对断开蓝牙
                LLog.e("btlog", "ActiveUnpairDisconnection--用户主动取消配对");
                isBTManualConnection = true;
                three_count = 20;
                BTManager.getInstance().disconnectAllConnections();
            } else if (msgType.equals("bleFirmwareStart")) {
                isBLEFirmwareStart = true;
            } else if (msgType.equals("bleFirmwareEnd")) {
                isBLEFirmwareStart = false;
                retryConnect();
            } else if (msgType.equals("RemoveBTInformation")) {
                isActiveDisconnection = true;
                PreUtil.getInstance(Dorritro.getApp()).put("AUTO_CONN_BLUETOOTH_MAC", "");
            }

            LLog.w("TDBT", SocketConnection.getTime() + "   " + msgType);
        }
    };
    /**
     * Set by retryConnect before its worker thread starts and cleared by that worker after the
     * connect call, to block a second scheduled reconnect.
     */
    private boolean isSleep = false;

    /**
     * Set only on a successful connection, so it names the last stack that succeeded rather than
     * what is connected now.
     */
    private int currentBTorBLE = 0;//默认值为0代表BT，为1代表BLE

    /**
     * Registered in initBluetooth and removed in onDestroy.
     */
    private SwitchStatusListener mSwitchStatusListener = new SwitchStatusListener() {

        @Override
        public void statusOn() {//手机上打开了蓝牙
            LLog.w("btlog", "监听到蓝牙开启");

            retryConnect();
        }

        @Override
        public void statusOff() {//手机上关闭了蓝牙
            LLog.w("btlog", "监听到蓝牙关闭");

            isBtConnect = false;
            mCurrentBtMac = "";
        }
    };

    /**
     * Returns true at the first listed prefix the name starts with; the test is case-sensitive.
     */
    public static boolean isCompanyName(String name) {
        List<String> nameList = new ArrayList<>();
        nameList.add("JV");
        nameList.add("KP");
        nameList.add("TD");
        nameList.add("T-DARTS");
        nameList.add("11");
        nameList.add("18");
        nameList.add("小车探Pro");
        nameList.add("小车探");
        nameList.add("CarPal");
        nameList.add("Rlink");
        for (int i = 0; i < nameList.size(); i++) {
            if (name.startsWith(nameList.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The fourth colon-separated field is parsed as hex before any prefix test, so for example a
     * fourth field "9A" gives 154; for three of the prefixes the result depends on whether that
     * value is inside a 16-value range, such as 144 to 159 (0x90 to 0x9F), while the other three
     * accept any value.
     */
    public static boolean isCompanyMac(String mac) {
        String[] macP = mac.split(":");
        String mac3 = macP[3];
        int parseInt = Integer.parseInt(mac3, 16);
        LLogNoWrite.w("btlog", "BluetoothService--" + "parseInt=" + parseInt + "---mac=" + mac);
        try {
            if (mac.startsWith("78:5E:E8")) {//设备前三位 可区分 9-11位
                return parseInt >= 144 && parseInt <= 159;
            }
            if (mac.startsWith("58:8B:AF")) {
                return parseInt >= 208 && parseInt <= 223;
            }
            if (mac.startsWith("34:81:F4")) {
                return true;
            }
            if (mac.startsWith("80:18:0B")) {
                return parseInt >= 224 && parseInt <= 239;
            }
            if (mac.startsWith("38:D6:E0")) {
                return true;
            }
            if (mac.startsWith("88:1B:99")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Turns discovery events into client messages; errors are only logged.
     */
    private DiscoveryListener mDiscoveryListener = new DiscoveryListener() {

        @Override
        public void onDiscoveryStart() {//开始扫描蓝牙
            LLog.e("TDBT", "BS 开始扫描蓝牙设备");
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", BluetoothService.BT_FOUND_DEVICE_START);
            sendMessage(bundle);
        }

        @Override
        public void onDiscoveryStop() {//结束蓝牙扫描
            LLog.e("TDBT", "BS 蓝牙设备扫描结束");
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", BluetoothService.BT_FOUND_DEVICE_COMPLATE);
            sendMessage(bundle);
        }

        @Override
        public void onDiscoveryError(int errorMsg, String mac) {
            // Error codes 0, 1 and 2 are logged and any other code is dropped; nothing is sent to
            // the client.
            switch (errorMsg) {
                case 2:
                    LLog.e("TDBT", "搜索出错：" + errorMsg);
                    break;
                case 0:
                    LLog.e("TDBT", "搜索出错：缺少定位权限");
                    break;
                case 1:
                    LLog.e("TDBT", "搜索出错：位置服务未开启");
                    break;
            }
        }

        @Override
        public void onDeviceUnpair() {
            LLog.e("unpairlog", "回调取消配对");
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", BT_UNPAIR);
            sendMessage(bundle);
        }

        // Devices without both a name and an address are skipped; the rest must pass isCompanyMac
        // or start with "JV0015" to be reported.
        @Override
        public void onDeviceFound(BluetoothDevice device, int rssi) {
            String mac = device.getAddress();
            String name = device.getName();
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(mac)) {
                boolean isSwitch = PreUtil.getInstance(mContext).get("search_bluetooth_remove_mac", false);
                LLogNoWrite.w("btlog","BluetoothService--"+"搜索蓝牙是否去除mac地址--"+"isSwitch="+isSwitch);
                    if (isCompanyMac(mac) || name.startsWith("JV0015")) {
                        LLog.i("timelog_app", "BS found device: " + device.getName() + "    mac: " + device.getAddress() + "    type: " + device.getType() + "    信号强度: " + rssi);

                        // The client receives the device both as a JSON summary under "DATA" and
                        // as the parcelable BluetoothDevice under "DEVICE".
                        JSONObject obj = new JSONObject();
                        obj.put("MAC", device.getAddress());
                        obj.put("NAME", device.getName());
                        obj.put("RSSI", rssi);
                        obj.put("BOND_STATE", device.getBondState());
                        obj.put("TYPE", device.getType());
                        Bundle bundle = new Bundle();
                        bundle.putInt("TYPE", BluetoothService.BT_FOUND_DEVICE);
                        bundle.putString("DATA", obj.toJSONString());
                        bundle.putParcelable("DEVICE", device);
                        sendMessage(bundle);
                    }
            }

        }
    };

    /**
     * Fires when a "KP" adapter has sent no valid version reply within one second, and then treats
     * the adapter as ready, skipping the run-mode step.
     */
    Runnable mOvertimeRunnable = new Runnable() {
        @Override
        public void run() {
            LLog.w("TDBT", "指定时间内未收到返回消息，认为已经是APP状态，可以正常通讯了。。。");
            mOldDevStep = 2;
            sendBtConnectState("SEND_BT_CONN_STATE");
        }
    };

    /**
     * Every report uses what 3000 and goes to the stored Messenger; a RemoteException is printed
     * and the message is dropped, with no retry.
     */
    private void sendMessage(Bundle bundle) {
        try {
            Message message = new Message();
            message.what = 3000;
            message.setData(bundle);
            mMessenger.send(message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Listeners are removed and EventBus unregistered before the process is killed, so callbacks
     * do not reach a destroyed service; killing the process also drops all static state, including
     * mBtConnection and mOldDevStep.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        BTManager.getInstance().removeDiscoveryListener(mDiscoveryListener);
        BTManager.getInstance().removeSwitchStatusListener(mSwitchStatusListener);
        super.onDestroy();
        mDiscoveryListener = null;
        mSwitchStatusListener = null;
        stopForeground(true);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}

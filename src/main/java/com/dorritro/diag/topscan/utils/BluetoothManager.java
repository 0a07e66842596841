/*
 * Keeps one Bluetooth connection, opened either by address or by a BluetoothBean's device. It
 * publishes results through static flags in Constants and through EventBus posts. The two connect
 * overloads that take no callback set isBTBlueConnectDevice and mCurrentBTConnType and post the
 * flag. Separately, an observer registered with BTManager at construction turns every
 * connection-state change into a posted VciStateBean. Bytes the connection reads go to the
 * registered OnBTReadListener, or are posted on EventBus as a raw byte[] when none is set. wirte
 * sends data under the tag "SO2VCI", or only logs when no connection exists.
 */
package com.dorritro.diag.topscan.utils;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.bluetooth.module.BTManager;
import com.dorritro.bluetooth.module.ConnectCallback;
import com.dorritro.bluetooth.module.Connection;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.bluetooth.module.EventObserver;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.listener.OnBTReadListener;
import com.dorritro.diag.topscan.module.bluetooth.BluetoothBean;
import com.dorritro.diagnose.module.bean.VciStateBean;

import org.greenrobot.eventbus.EventBus;

public class BluetoothManager implements EventObserver {
    /**
     * Created on the first getInstance call. The constructor is also public, and every instance
     * registers its own state observer with BTManager.
     */
    private static BluetoothManager instance;
    /**
     * Replaced by each connect call, so disconnect, release and wirte act only on the most recent
     * connection.
     */
    private Connection connection;
    private OnBTReadListener mOnBTReadListener;

    public static BluetoothManager getInstance() {
        if (instance == null) {
            instance = new BluetoothManager();
        }

        return instance;
    }

    /**
     * Reconnects to the address saved in preferences under AUTO_CONN_BTMAC, using the reporting
     * connect(String). Does nothing when no address is stored or it is empty.
     */
    public void autoConn(){
        String string = PreUtil.getInstance(ArtiApp.getContext()).get(AUTO_CONN_BTMAC);
        if(!TextUtils.isEmpty(string)){

            connect(string);
        }
    }
    public static final String AUTO_CONN_BTMAC = "AUTO_CONN_BLUETOOTH_MAC";

    public BluetoothManager() {
        BTManager.getInstance().registerObserver(eventObserver);
    }

    /**
     * Passes this manager as the connection's EventObserver, so the connection's reads arrive in
     * onRead below. The outcome goes to Constants and EventBus rather than back to the caller:
     * connection type 0 on success, -1 on failure.
     */
    public void connect(String address) {
        connection = BTManager.getInstance().createConnection(address, this);
        connection.connect(null, new ConnectCallback() {
            @Override
            public void onSuccess() {
                Constants.isBTBlueConnectDevice = true;
                Constants.mCurrentBTConnType = 0;
                LLog.e("bcf", address + " 蓝牙连接成功(蓝牙自动连接)");
                EventBus.getDefault().post(Constants.isBTBlueConnectDevice);
            }

            @Override
            public void onFail(String error, Throwable e) {
                Constants.isBTBlueConnectDevice = false;
                Constants.mCurrentBTConnType = -1;
                EventBus.getDefault().post(Constants.isBTBlueConnectDevice);
                LLog.e("bcf", address + " 蓝牙连接失败   " + error + "   e: " + e.getMessage());
            }
        });
    }

    /**
     * The callback overloads leave Constants and EventBus untouched; only the caller's callback
     * learns the result.
     */
    public void connect(String address, ConnectCallback connectCallback) {
        connection = BTManager.getInstance().createConnection(address, this);
        connection.connect(null, connectCallback);
    }

    public void connect(BluetoothBean bean, ConnectCallback connectCallback) {
        connection = BTManager.getInstance().createConnection(bean.device, this);
        connection.connect(null, connectCallback);
    }

    /**
     * Same reporting as connect(String), but the connection is built from the bean's
     * BluetoothDevice and the log shows its name.
     */
    public void connect(BluetoothBean bean) {
        connection = BTManager.getInstance().createConnection(bean.device, this);
        connection.connect(null, new ConnectCallback() {
            @Override
            public void onSuccess() {
                Constants.isBTBlueConnectDevice = true;
                Constants.mCurrentBTConnType = 0;
                EventBus.getDefault().post(Constants.isBTBlueConnectDevice);
                LLog.e("bcf", bean.device.getName() + " 蓝牙连接成功");
            }

            @Override
            public void onFail(String error, Throwable e) {
                Constants.isBTBlueConnectDevice = false;
                Constants.mCurrentBTConnType = -1;
                EventBus.getDefault().post(Constants.isBTBlueConnectDevice);
                LLog.e("bcf", bean.device.getName() + " 蓝牙连接失败   " + error + "   e: " + e.getMessage());
            }
        });
    }

    /**
     * Both disconnect and release do nothing before the first connect.
     */
    public void disconnect() {
        if (connection != null) {
            connection.disconnect();
        }
    }

    public void release() {
        if (connection != null) {
            connection.release();
        }
    }

    /**
     * A state value of 4 sets both connected flags; every other state clears them. The posted bean
     * takes the voltage and connection type straight from Constants, so the type is whatever the
     * last reporting connect callback left there.
     */
    EventObserver eventObserver = new EventObserver() {
        @Override
        public void onConnectionStateChanged(BluetoothDevice device, int state) {
            LLog.e("bcf", "EventObserver  onConnectionStateChanged..." + state);
            if (state == 4) {
                Constants.isBTBlueConnectDevice = true;
                Constants.isVCIConnectDevice = true;
            } else {
                Constants.isBTBlueConnectDevice = false;
                Constants.isVCIConnectDevice = false;
            }

            VciStateBean bean = new VciStateBean();
            bean.setVol(Constants.mVciVolt);
            bean.setConnect(Constants.isVCIConnectDevice);
            bean.setConnectType(Constants.mCurrentBTConnType);
            EventBus.getDefault().post(bean);
        }
    };

    /**
     * Write results from the connection are ignored.
     */
    @Override
    public void onWrite(BluetoothDevice connDevice, String tag, byte[] data, boolean error) {
    }

    /**
     * Synchronized, so concurrent calls on this instance reach connection.write one at a time.
     */
    public synchronized void wirte(byte[] data) {
        if (connection != null) {
            connection.write("SO2VCI", data, null);
        } else {
            LLog.e("bcf", "connection is null，无法向接头发送蓝牙数据");
        }
    }

    public void setOnBTReadListener(OnBTReadListener listener) {
        this.mOnBTReadListener = listener;
    }

    /**
     * With no listener set, EventBus subscribers for byte[] receive the data instead.
     */
    @Override
    public void onRead(BluetoothDevice device, byte[] bytes) {
        if (mOnBTReadListener != null) {
            mOnBTReadListener.onRead(device, bytes);
        } else {
            LLog.e("bcf", "mOnBTReadListener为空，无法向SO发送数据，改为EVENTBUS方式发送");
            EventBus.getDefault().post(bytes);
        }
    }

}

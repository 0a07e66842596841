/*
 * Manages one RFCOMM link to a Bluetooth device. The constructor creates an insecure socket for
 * the given UUID and, on the manager's executor, stops discovery, connects, reports state 4, and
 * then loops, passing each chunk it reads on through connection.callback. write sends data
 * synchronously on the caller's thread, using the stream stored once the connection succeeds. A
 * connection failure goes through onConnectFail, which sets state 0, closes the socket and
 * notifies the callback and listeners. A read error or end of stream sets state 0 unless the
 * connection has already been released.
 */
package com.dorritro.bluetooth.module;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.dorritro.bluetooth.commons.util.LLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class SocketConnection {
    /**
     * Set in the constructor and nulled by close or by the worker's error paths, so every use
     * checks it for null first.
     */
    private BluetoothSocket socket;
    private BluetoothDevice device;
    private ConnectionImpl connection;

    private long lastWriteTime  = 0;
    /**
     * Stays null until the worker finishes connecting; write falls back to asking the socket for a
     * stream if it is still null.
     */
    private OutputStream outStream;


    /**
     * Opens RFCOMM channel 1 by calling createRfcommSocket(int) through reflection; any exception
     * is swallowed, and the method then returns null.
     */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) {
        BluetoothSocket tmp = null;
        // 通过反射在RFCOMM通道1上创建Socket
        try {
            final Method m = device.getClass().getMethod(
                    "createRfcommSocket", new Class[] { int.class });
            tmp = (BluetoothSocket) m.invoke(device, 1);
        } catch (Exception e) {
        }
        return tmp;
    }



    private int CONNECT_MODEL = 1;

    SocketConnection(ConnectionImpl connection, BTManager manager, BluetoothDevice device, UUID uuid, ConnectCallback callback) {
        this.device = device;
        this.connection = connection;

        //创建Socket
        try {
            // If socket creation throws, the constructor returns before scheduling the worker, so
            // no connect attempt or read loop ever starts.
            socket = device.createInsecureRfcommSocketToServiceRecord(uuid);
        } catch (Exception e) {
            onConnectFail(connection, callback, "Connect failed: Socket's create() method failed", e);
            return;
        }
        // The blocking connect and the endless read loop both run here, so this executor thread
        // stays occupied for as long as the link lives.
        manager.getExecutorService().execute(() -> {
            InputStream inputStream;
            OutputStream outputStream;
            try {
                LLog.w("bcf", "停止搜索，开始连接");
                // Discovery is stopped before connecting, because an ongoing scan slows down
                // RFCOMM connection setup on Android.
                manager.stopDiscovery();//停止搜索
                // The socket can already be null if close() ran before this task started; the task
                // then exits without any callback.
                if (socket == null) {
                    LLog.e("bcf", "Socket为空，不进行连接和数据收发。。。");
                    return;
                }
                LLog.w("TDBT", "socket.connect() start " + socket + ", adr: " + socket.getRemoteDevice().getAddress() + ", thread: " + Thread.currentThread().getName());

                // Blocks until the link is up; on failure it throws IOException, which lands in
                // the catch below.
                socket.connect();

                inputStream = socket.getInputStream();
                outputStream = socket.getOutputStream();
            } catch (Exception e) {
                LLog.e("bcf", "连接失败:" + e.getMessage());
                try {
                    if (socket != null) {
                        LLog.w("TDBT", "connect error, socket.isConnected: " + socket.isConnected() + ", adr: " + socket.getRemoteDevice() + ", socket: " + socket);
                        socket.close();
                        socket = null;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // 多次连接失败后重启蓝牙适配器
                CONNECT_MODEL++;
                if (CONNECT_MODEL > 2) {
                    try {
                        manager.getBluetoothAdapter().disable();
                        Thread.sleep(1000);
                        manager.getBluetoothAdapter().enable();
                    }catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    CONNECT_MODEL = 0;
                }
                // A connection that was released in the meantime gets no failure state change and
                // no callback.
                if (!connection.isReleased()) {
                    onConnectFail(connection, callback, "Connect failed: " + e.getMessage(), e);
                }
                return;
            }
            // Publishing the stream here lets write() use it, and writes attempted before this
            // point see null.
            outStream = outputStream;

            // 4: 已连接
            connection.changeState(4, true);
            if (callback != null) {
                callback.onSuccess();
            }
            connection.callback(MethodInfoGenerator.onConnectionStateChanged(device, 4));

            //循环读取数据
            byte[] rawBytes = new byte[1024];
            try {
                while (true) {
                    int len = inputStream.read(rawBytes);
                    if (len != -1) {
                        byte[] bytes = Arrays.copyOf(rawBytes, len);
                        connection.callback(MethodInfoGenerator.onRead(device, bytes));
                    } else {
                        // End of stream is turned into an exception so that it runs the same
                        // cleanup path as a read error.
                        throw new IOException("End of stream");
                    }
                }
            } catch (Exception e) {
                // Reached when read throws or the stream ends, e.g. after close() shuts the socket. A released
                // connection skips the state change.
                LLog.e("bcf", "BTManager连接出现异常：" + e.getMessage());
                e.printStackTrace();
                if (!connection.isReleased()) {
                    // 0: 已断开
                    connection.changeState(0, false);
                }
                // Unlike close(), this path closes the socket without touching the Constants flags
                // or posting to EventBus.
                try {
                    if (socket != null) {
                        socket.close();
                        socket = null;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

                return;
            }
        });

    }

    /**
     * Runs synchronously on the caller's thread, and outcomes are reported through onWrite events
     * on the connection's listeners.
     */
    void write(WriteData wd) {
        if(outStream == null) {
            LLog.w("bcf","outStream 是空，无法发送数据");
            // If connect has not yet stored the stream, the method tries to take it directly from
            // the socket; an exception is caught and leaves outStream null.
            if (socket != null) {
                try {
                    outStream = socket.getOutputStream();
                }catch (Exception e) {
                    e.printStackTrace();
                }

                LLog.w("bcf", "拿到outStream");
            }
        }

        // This check only logs, and the rejection itself happens in the check that follows.
        if (connection.isReleased()) {
            LLog.w("bcf", "connection已经被释放，无法发送数据");
        }
        if (outStream == null || connection.isReleased()) {
            LLog.e("bcf", "Write failed: OutputStream is null or connection is released");
            onWriteFail("Write failed: OutputStream is null or connection is released", wd);
            return;
        }
        try {
            // The timestamp is recorded before the write, so it also updates when the write then
            // fails.
            lastWriteTime = System.currentTimeMillis();
            outStream.write(wd.value);
            outStream.flush();
            connection.callback(MethodInfoGenerator.onWrite(device, wd.tag, wd.value, true));
        } catch (Exception e) {
            e.printStackTrace();
            LLog.w("bcf", "蓝牙命令写入失败Write failed: " + e.getMessage());
            onWriteFail("Write failed: " + e.getMessage(), wd);
        }
    }

    /**
     * Steps run in this order: state 0, optional log, close() (which clears the shared flags and
     * the socket), the callback's onFail, and finally a state-0 event to listeners.
     */
    private void onConnectFail(ConnectionImpl connection, ConnectCallback callback, String errorMsg, Exception e) {
        connection.changeState(0, true);
        if (BTManager.isDebugMode) {
            LLog.w("BTManager", errorMsg);
        }
        close();
        if (callback != null) {
            callback.onFail(errorMsg, e);
        }
        connection.callback(MethodInfoGenerator.onConnectionStateChanged(device, 0));
    }

    /**
     * A new formatter is built on every call, so concurrent callers never share SimpleDateFormat
     * state.
     */
    public static String getTime(){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        return format.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Failures reach listeners as an onWrite event with success false, carrying the same tag and
     * payload.
     */
    private void onWriteFail(String errorMsg, WriteData wd) {
        if (BTManager.isDebugMode) {
            LLog.w("BTManager", errorMsg);
        }
        connection.callback(MethodInfoGenerator.onWrite(device, wd.tag, wd.value, false));
    }

    /**
     * Clears the shared VCI and BT flags and posts the Boolean false on EventBus before closing
     * the socket; closing it makes a blocked read throw, which sends the worker into its cleanup
     * path.
     */
    void close() {
        Constants.isVCIConnectDevice = false;
        Constants.isBTBlueConnectDevice = false;
        Constants.mCurrentBTConnType = -1;
        EventBus.getDefault().post(Constants.isBTBlueConnectDevice);
        if (socket != null) {
            try {
                socket.close();
                socket = null;
            } catch (Exception e) {
                LLog.e("BTManager", "Could not close the client socket: " + e.getMessage());
            }
        }
    }

    /**
     * Returns false once close or an error path has nulled the socket.
     */
    boolean isConnected() {
        return socket != null && socket.isConnected();
    }

    /**
     * Pairs a payload with a tag, and the tag is passed back in onWrite events so that listeners
     * can match each outcome to its write.
     */
    static class WriteData {
        String tag;
        byte[] value;
        WriteCallback callback;

        WriteData(String tag, byte[] value){
            this.tag = tag;
            this.value = value;
        }
    }
}

package com.dorritro.bluetooth.module;

import android.bluetooth.BluetoothDevice;

import com.dorritro.bluetooth.commons.util.LLog;

import java.util.UUID;

/**
 * Connection over one SocketConnection at a time; each connect makes a new one.
 */
class ConnectionImpl implements Connection {
    private final BTManager manager;
    private final BluetoothDevice device;
    private volatile EventObserver observer;
    private volatile int state = STATE_DISCONNECTED;
    private volatile boolean released = false;
    volatile SocketConnection socketConnection;

    ConnectionImpl(BTManager manager, BluetoothDevice device, EventObserver observer) {
        this.manager = manager;
        this.device = device;
        this.observer = observer;
    }

    void setObserver(EventObserver observer) {
        this.observer = observer;
    }

    @Override
    public BluetoothDevice getDevice() {
        return device;
    }

    @Override
    public void connect(UUID uuid, ConnectCallback callback) {
        if (released) {
            if (callback != null) {
                callback.onFail("Connect failed: connection is released", new IllegalStateException("released"));
            }
            return;
        }
        if (state == STATE_CONNECTING || state == STATE_CONNECTED) {
            LLog.w("BTManager", "connect ignored, state: " + state + ", adr: " + device.getAddress());
            // a caller that asks for a link already up is told so (a manual connect after an
            // automatic reconnect waits for this answer)
            if (state == STATE_CONNECTED && callback != null) {
                callback.onSuccess();
            }
            return;
        }
        changeState(STATE_CONNECTING, false);
        socketConnection = new SocketConnection(this, manager, device, uuid == null ? SPP_UUID : uuid, callback);
    }

    @Override
    public void write(String tag, byte[] value, WriteCallback callback) {
        SocketConnection sc = socketConnection;
        if (sc == null) {
            callback(MethodInfoGenerator.onWrite(device, tag, value, false));
            return;
        }
        SocketConnection.WriteData wd = new SocketConnection.WriteData(tag, value);
        wd.callback = callback;
        sc.write(wd);
    }

    /**
     * Closes the link once, also after it has dropped by itself (its read ended: the state is
     * already disconnected), as SocketConnection.close then reports the link down. The link is let
     * go before it closes, so a disconnect() made by a listener of that close returns at once.
     */
    @Override
    public void disconnect() {
        SocketConnection sc = socketConnection;
        if (state == STATE_RELEASED || sc == null) {
            return;
        }
        socketConnection = null;
        changeState(STATE_DISCONNECTED, false);
        sc.close();
    }

    @Override
    public void release() {
        if (released) {
            return;
        }
        released = true;
        int oldState = state;
        changeState(STATE_RELEASED, false);
        SocketConnection sc = socketConnection;
        if (sc != null) {
            sc.close();
        }
        manager.removeConnection(this);
    }

    boolean isReleased() {
        return released;
    }

    /**
     * Sets the state. Unless silent, observers get onConnectionStateChanged; a state equal to the
     * current one is not reported again.
     */
    void changeState(int state, boolean silent) {
        if (this.state == state) {
            return;
        }
        this.state = state;
        if (!silent) {
            callback(MethodInfoGenerator.onConnectionStateChanged(device, state));
        }
    }

    /**
     * Delivers the call to this connection's observer and to BTManager's registered observers.
     */
    void callback(MethodInfo info) {
        manager.notifyObservers(observer, info);
    }
}

package com.dorritro.bluetooth.module;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

/**
 * A classic Bluetooth (RFCOMM/SPP) link to one device, made by BTManager.createConnection. Its
 * events go to the EventObserver given there and to the observers registered with BTManager.
 */
public interface Connection {
    /**
     * The Serial Port Profile service UUID.
     */
    UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * States passed to EventObserver.onConnectionStateChanged.
     */
    int STATE_DISCONNECTED = 0;
    int STATE_CONNECTING = 1;
    int STATE_CONNECTED = 4;
    int STATE_RELEASED = 5;

    BluetoothDevice getDevice();

    /**
     * Starts connecting on BTManager's executor. Ignored while connecting or connected.
     *
     * @param uuid     the service UUID; null for SPP_UUID
     * @param callback told of success or failure; may be null
     */
    void connect(UUID uuid, ConnectCallback callback);

    /**
     * Writes value on the caller's thread. The result goes to the observers' onWrite with tag.
     */
    void write(String tag, byte[] value, WriteCallback callback);

    /**
     * Closes the link. The connection can connect again afterwards.
     */
    void disconnect();

    /**
     * Closes the link for good and removes the connection from BTManager.
     */
    void release();
}

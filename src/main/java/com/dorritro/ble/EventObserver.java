package com.dorritro.ble;

import com.dorritro.bluetooth.commons.observer.Observer;

import java.util.UUID;

/**
 * Receives a BLE Connection's events, on the thread they happen on.
 */
public interface EventObserver extends Observer {
    default void onConnectionStateChanged(Device device) {}

    default void onCharacteristicChanged(Device device, UUID service, UUID characteristic, byte[] value) {}
}

package com.dorritro.ble;

/**
 * States of a BLE Connection. SERVICE_DISCOVERED is the usable state: connected and services read.
 */
public enum ConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    SERVICE_DISCOVERED,
    RELEASED
}

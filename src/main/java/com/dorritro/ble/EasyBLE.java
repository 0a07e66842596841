/*
 * Keeps at most one Connection per address in a concurrent map. connect replaces and releases the
 * previous entry before opening the new link, disconnectAllConnections closes links but keeps
 * their entries, and releaseAllConnections empties the map.
 */
package com.dorritro.ble;

import com.dorritro.commons.util.Dorritro;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the process's BLE connections, one per device address.
 */
public class EasyBLE {
    private static volatile EasyBLE instance;
    private final Map<String, Connection> connections = new ConcurrentHashMap<>();

    public static EasyBLE getInstance() {
        if (instance == null) {
            synchronized (EasyBLE.class) {
                if (instance == null) {
                    instance = new EasyBLE();
                }
            }
        }
        return instance;
    }

    /**
     * Connects to the device; an earlier connection to the same address is released first.
     */
    public Connection connect(Device device, EventObserver observer) {
        // The old connection is released before the new one exists, so its observer hears RELEASED
        // first.
        Connection old = connections.remove(device.getAddress());
        if (old != null) {
            old.release();
        }
        Connection connection = new Connection(Dorritro.getApp(), device, observer);
        // Stored before connect() so the map holds it even when connecting fails at once.
        connections.put(device.getAddress(), connection);
        connection.connect();
        return connection;
    }

    public void disconnectAllConnections() {
        for (Connection connection : connections.values()) {
            connection.disconnect();
        }
    }

    public void releaseAllConnections() {
        // The concurrent map lets entries be removed while its key set is being iterated.
        for (String address : connections.keySet()) {
            Connection connection = connections.remove(address);
            if (connection != null) {
                connection.release();
            }
        }
    }
}

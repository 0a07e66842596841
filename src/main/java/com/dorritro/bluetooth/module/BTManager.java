/*
 * Classic Bluetooth front end with one instance per process. initialize registers a single
 * broadcast receiver, and its adapter, discovery, found-device and bond events go out to the
 * listener lists. Connection events come back from ConnectionImpl through notifyObservers.
 * createConnection keeps connections in a map keyed by address and hands back the unreleased one
 * for an address instead of making another. The thread mode fixed at construction decides where
 * observers run, while discovery and switch listeners are called directly on the thread that
 * raises the event. Until initialize runs there is no context, so startDiscovery skips its
 * permission checks and getBluetoothAdapter falls back to the default adapter.
 */
package com.dorritro.bluetooth.module;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.dorritro.bluetooth.commons.poster.ThreadMode;
import com.dorritro.bluetooth.commons.util.LLog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Classic Bluetooth manager: makes Connections, runs discovery, and reports adapter and discovery
 * events to the listeners and observers added here. One instance per process, made by
 * getBuilder()...build() or, if that was not called, by getInstance().
 */
public class BTManager {
    private static final String TAG = "BTManager";
    public static boolean isDebugMode = false;
    /**
     * Volatile so that the unlocked read in getInstance sees a fully built instance.
     */
    private static volatile BTManager instance;

    /**
     * Fixed for the life of the instance. A later build(), including one after getInstance made
     * the instance, does not change it.
     */
    private final ThreadMode methodDefaultThreadMode;
    /**
     * Shared through getExecutorService. A cached pool makes threads as needed and reuses idle
     * ones.
     */
    private final ExecutorService executorService = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by device address. Released connections leave through removeConnection.
     */
    private final Map<String, ConnectionImpl> connectionMap = new ConcurrentHashMap<>();
    /**
     * Copy-on-write lists let a callback add or remove a listener while a list is being walked.
     * The walk sees the list as it was when the walk began.
     */
    private final List<EventObserver> observers = new CopyOnWriteArrayList<>();
    private final List<DiscoveryListener> discoveryListeners = new CopyOnWriteArrayList<>();
    private final List<SwitchStatusListener> switchStatusListeners = new CopyOnWriteArrayList<>();
    private Context context;
    private BluetoothAdapter bluetoothAdapter;

    private BTManager(Builder builder) {
        methodDefaultThreadMode = builder.threadMode;
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public static BTManager getInstance() {
        if (instance == null) {
            synchronized (BTManager.class) {
                if (instance == null) {
                    instance = new BTManager(new Builder());
                }
            }
        }
        return instance;
    }

    /**
     * Starts listening for adapter, discovery and bond broadcasts. Later calls do nothing.
     */
    public synchronized void initialize(Application application) {
        // context doubles as the initialized flag, and the method is synchronized, so the receiver
        // is registered at most once.
        if (context != null) {
            return;
        }
        context = application;
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        // API 33 is the first level with the flags overload; there the receiver is registered as
        // exported.
        if (Build.VERSION.SDK_INT >= 33) {
            application.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            application.registerReceiver(receiver, filter);
        }
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        // Looked up lazily. Before initialize there is no context, so getDefaultAdapter is used,
        // and a non-null result stays cached after initialize too.
        if (bluetoothAdapter == null) {
            android.bluetooth.BluetoothManager bm = context == null ? null
                    : (android.bluetooth.BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = bm != null ? bm.getAdapter() : BluetoothAdapter.getDefaultAdapter();
        }
        return bluetoothAdapter;
    }

    public boolean isBluetoothOn() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * The connection for the address, or null if the address is not a valid one or there is no
     * adapter.
     */
    public Connection createConnection(String address, EventObserver observer) {
        BluetoothAdapter adapter = getBluetoothAdapter();
        // checkBluetoothAddress needs the upper-case colon form such as "00:11:22:AA:BB:CC", so a
        // lower-case address gives null here.
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            LLog.w(TAG, "createConnection: invalid address " + address);
            return null;
        }
        return createConnection(adapter.getRemoteDevice(address), observer);
    }

    /**
     * The device's connection: the one not yet released if there is one (now reporting to
     * observer), otherwise a new one.
     */
    public Connection createConnection(BluetoothDevice device, EventObserver observer) {
        if (device == null) {
            return null;
        }
        // An unreleased connection is reused with its observer replaced, so only the newest
        // observer given for that address gets its events directly. A released one is replaced by
        // a fresh ConnectionImpl.
        ConnectionImpl connection = connectionMap.get(device.getAddress());
        if (connection != null && !connection.isReleased()) {
            connection.setObserver(observer);
            return connection;
        }
        connection = new ConnectionImpl(this, device, observer);
        connectionMap.put(device.getAddress(), connection);
        return connection;
    }

    void removeConnection(ConnectionImpl connection) {
        // The two-argument remove drops the entry only while it still maps to this instance. If A
        // was released and B was then made for the same address, a late removal of A leaves B in
        // place.
        connectionMap.remove(connection.getDevice().getAddress(), connection);
    }

    public void disconnectAllConnections() {
        // The ConcurrentHashMap iterator tolerates entries removed during the walk, as happens
        // when release calls removeConnection.
        for (ConnectionImpl connection : connectionMap.values()) {
            connection.disconnect();
        }
    }

    public void releaseAllConnections() {
        for (ConnectionImpl connection : connectionMap.values()) {
            connection.release();
        }
    }

    public void registerObserver(EventObserver observer) {
        // contains compares with equals, so an observer equal to one already added is not added
        // again.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    /**
     * Calls the connection's own observer, then each registered one (each observer once), on the
     * thread chosen by the builder's thread mode.
     */
    void notifyObservers(EventObserver connectionObserver, MethodInfo info) {
        // The same delivery runs on either thread path, so the call order is the same: the
        // connection's observer first, then the registered ones.
        Runnable delivery = () -> {
            if (connectionObserver != null) {
                info.invoke(connectionObserver);
            }
            for (EventObserver observer : observers) {
                // Compared by reference, so an observer that is equal to the connection's observer
                // but not the same object is called again.
                if (observer != connectionObserver) {
                    info.invoke(observer);
                }
            }
        };
        // In MAIN mode a call already on the main thread runs at once instead of being posted, so
        // it finishes before notifyObservers returns. In POSTING mode it always runs on the
        // calling thread.
        if (methodDefaultThreadMode == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(delivery);
        } else {
            delivery.run();
        }
    }

    public void addDiscoveryListener(DiscoveryListener listener) {
        if (listener != null && !discoveryListeners.contains(listener)) {
            discoveryListeners.add(listener);
        }
    }

    public void removeDiscoveryListener(DiscoveryListener listener) {
        discoveryListeners.remove(listener);
    }

    public void addSwitchStatusListener(SwitchStatusListener listener) {
        if (listener != null && !switchStatusListeners.contains(listener)) {
            switchStatusListeners.add(listener);
        }
    }

    public void removeSwitchStatusListener(SwitchStatusListener listener) {
        switchStatusListeners.remove(listener);
    }

    /**
     * Starts a device search. Without the scan permission (location before Android 12), or with
     * location off before Android 12, the discovery listeners get onDiscoveryError instead.
     */
    public void startDiscovery() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        // With no adapter, or with Bluetooth off, it returns without telling any listener.
        if (adapter == null || !adapter.isEnabled()) {
            return;
        }
        // With no context yet (initialize not called), the permission and location checks are
        // skipped and discovery is tried directly.
        if (context != null) {
            if (!hasScanPermission()) {
                onDiscoveryError(DiscoveryListener.ERROR_LACK_LOCATION_PERMISSION, "Lack scan permission");
                return;
            }
            // Below Android 12 a scan also needs location turned on. From Android 12 on, only
            // BLUETOOTH_SCAN is checked.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && !isLocationEnabled()) {
                onDiscoveryError(DiscoveryListener.ERROR_LOCATION_SERVICE_CLOSED, "Location service closed");
                return;
            }
        }
        try {
            // A running search is cancelled first so that a new one starts. A false return and a
            // SecurityException are both reported as ERROR_SCAN_FAILED.
            if (adapter.isDiscovering()) {
                adapter.cancelDiscovery();
            }
            if (!adapter.startDiscovery()) {
                onDiscoveryError(DiscoveryListener.ERROR_SCAN_FAILED, "startDiscovery failed");
            }
        } catch (SecurityException e) {
            onDiscoveryError(DiscoveryListener.ERROR_SCAN_FAILED, e.getMessage());
        }
    }

    public void stopDiscovery() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        try {
            if (adapter != null && adapter.isDiscovering()) {
                adapter.cancelDiscovery();
            }
        } catch (SecurityException e) {
            LLog.w(TAG, "stopDiscovery: " + e.getMessage());
        }
    }

    private boolean hasScanPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return context.checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;
        }
        // Before Android 12 either location permission is enough, so coarse location alone passes.
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isLocationEnabled() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // With no LocationManager, location counts as enabled; otherwise GPS or network being on
        // is enough.
        return lm == null || lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Errors reach the listeners on the thread that called startDiscovery.
     */
    private void onDiscoveryError(int code, String message) {
        for (DiscoveryListener listener : discoveryListeners) {
            listener.onDiscoveryError(code, message);
        }
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED: {
                    // -1 when the extra is missing; observers still get that value. Switch
                    // listeners hear only STATE_ON and STATE_OFF, not the turning states.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                    notifyObservers(null, MethodInfoGenerator.onBluetoothAdapterStateChanged(state));
                    for (SwitchStatusListener listener : switchStatusListeners) {
                        if (state == BluetoothAdapter.STATE_ON) {
                            listener.statusOn();
                        } else if (state == BluetoothAdapter.STATE_OFF) {
                            listener.statusOff();
                        }
                    }
                    break;
                }
                case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                    for (DiscoveryListener listener : discoveryListeners) {
                        listener.onDiscoveryStart();
                    }
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                    for (DiscoveryListener listener : discoveryListeners) {
                        listener.onDiscoveryStop();
                    }
                    break;
                case BluetoothDevice.ACTION_FOUND: {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // Listeners get Short.MIN_VALUE, -32768, when the RSSI extra is absent.
                    int rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
                    if (device != null) {
                        for (DiscoveryListener listener : discoveryListeners) {
                            listener.onDeviceFound(device, rssi);
                        }
                    }
                    break;
                }
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED: {
                    int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                    int previous = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_NONE);
                    // Only a change from bonded to none counts as an unpair. A bond that fails
                    // while bonding, going from bonding to none, does not.
                    if (bondState == BluetoothDevice.BOND_NONE && previous == BluetoothDevice.BOND_BONDED) {
                        for (DiscoveryListener listener : discoveryListeners) {
                            listener.onDeviceUnpair();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public static class Builder {
        /**
         * POSTING unless set; getInstance without build uses this default.
         */
        private ThreadMode threadMode = ThreadMode.POSTING;

        /**
         * Observers here are called through the EventObserver interface, so no method annotation
         * is ever looked for; the setting is accepted for callers that pass it.
         */
        public Builder setObserveAnnotationRequired(boolean required) {
            return this;
        }

        /**
         * The thread observers are called on (default: the thread of the event).
         */
        public Builder setMethodDefaultThreadMode(ThreadMode mode) {
            threadMode = mode;
            return this;
        }

        /**
         * Makes the process's BTManager, or returns the one already made.
         */
        public BTManager build() {
            // Holds the same class lock as getInstance, so the two cannot both make an instance.
            // If one already exists, this builder's thread mode is dropped.
            synchronized (BTManager.class) {
                if (instance == null) {
                    instance = new BTManager(this);
                }
                return instance;
            }
        }
    }
}

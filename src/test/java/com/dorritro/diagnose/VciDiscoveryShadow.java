package com.dorritro.diagnose;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import vci.VciStandIn;

/**
 * Robolectric's Bluetooth adapter with a radio: a device search broadcasts its start, then each
 * VCI stand-in in range (its name, address and a signal strength) as found, and after a phone's
 * usual search time its end, as Android does; cancelling it ends it at once.
 */
@Implements(BluetoothAdapter.class)
public class VciDiscoveryShadow extends ShadowBluetoothAdapter {
    private static final long FOUND_AFTER_MS = 1500;
    private static final long SEARCH_MS = 12000;
    private static final List<VciStandIn> IN_RANGE = new CopyOnWriteArrayList<>();
    private Handler radio;

    /** The VCI, powered on, is near the phone: a search finds it while it stays powered on. */
    public static VciStandIn inRange(VciStandIn vci) {
        IN_RANGE.add(vci.powerOn());
        return vci;
    }

    @Implementation
    @Override
    protected boolean startDiscovery() {
        if (!super.startDiscovery()) {
            return false;
        }
        if (radio == null) {
            radio = new Handler(Looper.getMainLooper());
        }
        radio.removeCallbacksAndMessages(null);
        send(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        for (VciStandIn vci : IN_RANGE) {
            if (VciStandIn.at(vci.address) != vci) {
                IN_RANGE.remove(vci);
                continue;
            }
            radio.postDelayed(() -> {
                BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(vci.address);
                shadowOf(device).setName(vci.name);
                shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
                send(new Intent(BluetoothDevice.ACTION_FOUND)
                        .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                        .putExtra(BluetoothDevice.EXTRA_RSSI, (short) -58));
            }, FOUND_AFTER_MS);
        }
        radio.postDelayed(this::finish, SEARCH_MS);
        return true;
    }

    @Implementation
    @Override
    protected boolean cancelDiscovery() {
        if (isDiscovering()) {
            radio.removeCallbacksAndMessages(null); // set by the search that runs
            finish();
        }
        return true;
    }

    private void finish() {
        super.cancelDiscovery();
        send(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
    }

    private static void send(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
    }
}

package vci;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the VCI's Bluetooth module (the part of {@link VciStandIn} that carries its
 * Bluetooth link and reports "BT V..." in its information). Over the VCI's link it answers the
 * engine stand-in's frames (stubs/engine/engine.c):
 * <pre>
 *   30 enter update mode -> 01   (the module then takes a new image over BLE)
 *   31 leave update mode -> 01 / 00 (not in it); it restarts with the image it took
 * </pre>
 * In update mode it takes an image over BLE (service {@link #SERVICE}: the app writes packets to
 * {@link #WRITE}, the module answers each on {@link #NOTIFY} with the packet's first byte and 01
 * (done) or 00 (refused, e.g. not in update mode), once the app has written
 * {@link BluetoothGattDescriptor#ENABLE_NOTIFICATION_VALUE} to its descriptor {@link #CCCD}; the OTA stand-in in
 * com.lanmenex.iton_ble_dfu.tool.ota.OTAManager speaks it):
 * <pre>
 *   01 size(4)               starts an image of size bytes
 *   02 offset(4) bytes       writes bytes of it at offset
 *   03 sum(4)                ends it: the image's byte sum (32 bits) must be sum, else it is not taken
 * </pre>
 * An image names its version in its first 16 bytes (text, zero padded): the module reports it
 * once it has restarted.
 */
public final class VciBleModule {
    public static final UUID SERVICE = UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb");
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final Map<String, VciBleModule> BY_ADDRESS = new ConcurrentHashMap<>();

    public volatile String version = "V2.10";
    public volatile boolean updating;
    /** How many images the app has started to send. */
    public volatile int images;
    private byte[] image = new byte[0];
    private byte[] taken;

    /** The module of a VCI stand-in (one per address, as long as the test's JVM runs). */
    public static VciBleModule of(VciStandIn vci) {
        return at(vci.address);
    }

    public static VciBleModule at(String address) {
        return BY_ADDRESS.computeIfAbsent(address, a -> new VciBleModule());
    }

    public static void forgetAll() {
        BY_ADDRESS.clear();
    }

    /** The module's GATT service as a BLE scan of it finds it. */
    public static BluetoothGattService service() {
        BluetoothGattService s = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        s.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        s.addCharacteristic(notify);
        return s;
    }

    /** The reply data to an engine frame's command, or null for another command. */
    synchronized byte[] answer(int cmd) {
        if (cmd == 0x30) {
            updating = true;
            image = new byte[0];
            taken = null;
            return new byte[]{1};
        }
        if (cmd == 0x31) {
            if (!updating) {
                return new byte[]{0};
            }
            updating = false;
            if (taken != null) {
                int end = 0;
                while (end < 16 && taken[end] != 0) {
                    end++;
                }
                version = new String(taken, 0, end, StandardCharsets.US_ASCII);
            }
            return new byte[]{1};
        }
        return null;
    }

    /** The module's answer to one packet written over BLE. */
    public synchronized byte[] receive(byte[] p) {
        boolean ok = false;
        if (updating && p.length >= 5) {
            int n = getInt(p, 1);
            if (p[0] == 1) {
                images++;
                image = new byte[Math.max(n, 0)];
                taken = null;
                ok = n > 0;
            } else if (p[0] == 2 && n >= 0 && n + p.length - 5 <= image.length) {
                System.arraycopy(p, 5, image, n, p.length - 5);
                ok = true;
            } else if (p[0] == 3 && image.length >= 16) {
                int sum = 0;
                for (byte b : image) {
                    sum += b & 0xFF;
                }
                ok = sum == n;
                taken = ok ? Arrays.copyOf(image, image.length) : null;
            }
        }
        return new byte[]{p.length > 0 ? p[0] : 0, (byte) (ok ? 1 : 0)};
    }

    private static int getInt(byte[] b, int at) {
        return ((b[at] & 0xFF) << 24) | ((b[at + 1] & 0xFF) << 16) | ((b[at + 2] & 0xFF) << 8) | (b[at + 3] & 0xFF);
    }
}

package vci;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the VCI's own firmware and its boot loader (the part of {@link VciStandIn} the
 * firmware upgrade talks to), answering the firmware frames of the engine stand-in
 * (stubs/engine/firmware.c):
 * <pre>
 *   20 state            -> boot(1) type(4, big end) version text
 *   21 enter boot       -> 00   (restarts into the boot loader, which takes a new image)
 *   22 offset(4) bytes  -> 01 written / 00 refused (not in the boot loader)
 *   23 size(4) sum(4)   -> 01 the image written is size bytes and their sum (32 bits) is sum: it
 *                          is installed and run / 00 refused, the boot loader stays
 * </pre>
 * An image names its version in its first 16 bytes (text, zero padded): that is the version the
 * VCI reports once it runs the image.
 */
public final class VciFirmware {
    private static final Map<String, VciFirmware> BY_ADDRESS = new ConcurrentHashMap<>();

    /** AD900Relay207, the type the app's firmware packages name as 41443900. */
    public volatile long type = 1094990080L;
    public volatile String version = "V3.05.012";
    public volatile boolean boot;
    /** The image the boot loader is taking, and the one installed last. */
    private byte[] written = new byte[0];
    private int writtenLength;
    private volatile byte[] installed;

    /** The firmware of a VCI stand-in (one per address, as long as the test's JVM runs). */
    public static VciFirmware of(VciStandIn vci) {
        return BY_ADDRESS.computeIfAbsent(vci.address, a -> new VciFirmware());
    }

    public static void forgetAll() {
        BY_ADDRESS.clear();
    }

    public byte[] installed() {
        return installed;
    }

    /** The reply frame to a firmware frame's command and data, or null for another command. */
    synchronized byte[] answer(int cmd, byte[] data) {
        byte[] reply;
        switch (cmd) {
            case 0x20: {
                byte[] text = version.getBytes(StandardCharsets.US_ASCII);
                reply = new byte[5 + text.length];
                reply[0] = (byte) (boot ? 1 : 0);
                putInt(reply, 1, (int) type);
                System.arraycopy(text, 0, reply, 5, text.length);
                break;
            }
            case 0x21:
                boot = true;
                written = new byte[0];
                writtenLength = 0;
                reply = new byte[]{0};
                break;
            case 0x22: {
                int offset = getInt(data, 0);
                int n = data.length - 4;
                if (!boot || data.length < 4 || offset < 0) {
                    reply = new byte[]{0};
                    break;
                }
                if (offset + n > written.length) {
                    written = Arrays.copyOf(written, Math.max(offset + n, written.length * 2));
                }
                System.arraycopy(data, 4, written, offset, n);
                writtenLength = Math.max(writtenLength, offset + n);
                reply = new byte[]{1};
                break;
            }
            case 0x23: {
                int size = getInt(data, 0);
                int sum = 0;
                for (int i = 0; i < Math.min(size, writtenLength); i++) {
                    sum += written[i] & 0xFF;
                }
                boolean whole = boot && data.length == 8 && size == writtenLength && size >= 16 && sum == getInt(data, 4);
                if (whole) {
                    installed = Arrays.copyOf(written, size);
                    int end = 0;
                    while (end < 16 && installed[end] != 0) {
                        end++;
                    }
                    version = new String(installed, 0, end, StandardCharsets.US_ASCII);
                    boot = false;
                }
                reply = new byte[]{(byte) (whole ? 1 : 0)};
                break;
            }
            default:
                return null;
        }
        return frame(cmd | 0x80, reply);
    }

    private static byte[] frame(int cmd, byte[] data) {
        byte[] f = new byte[5 + data.length];
        f[0] = (byte) 0xA5;
        f[1] = 0x5A;
        f[2] = (byte) cmd;
        f[3] = (byte) data.length;
        int x = cmd ^ data.length;
        for (int i = 0; i < data.length; i++) {
            f[4 + i] = data[i];
            x ^= data[i] & 0xFF;
        }
        f[4 + data.length] = (byte) x;
        return f;
    }

    private static int getInt(byte[] b, int at) {
        return b.length < at + 4 ? -1
                : ((b[at] & 0xFF) << 24) | ((b[at + 1] & 0xFF) << 16) | ((b[at + 2] & 0xFF) << 8) | (b[at + 3] & 0xFF);
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >> 24);
        b[at + 1] = (byte) (v >> 16);
        b[at + 2] = (byte) (v >> 8);
        b[at + 3] = (byte) v;
    }
}

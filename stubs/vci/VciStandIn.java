package vci;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the VCI, the vehicle communication box the app reaches over Bluetooth SPP. A test
 * host presents it as a bonded device (name, address) and, once the app's RFCOMM socket to that
 * address connects, hands it the socket's two streams ({@link #serve}). It answers the frames of
 * the engine stand-in (stubs/engine/engine.c):
 * <pre>
 *   A5 5A cmd len data[len] xor(cmd, len, data)      reply: the same with cmd | 0x80
 *   01 information -> "sn|code|mcu|bt|fw"             02 battery voltage -> mV, 2 bytes
 *   10 sys: stored trouble codes -> 2 bytes each      11 sys: clear them -> 00
 *   12 sys pid: live value (changes on each read; pids 0D, 0C, 10: the drive's speed, rpm, air flow)
 *                                                     13 sys: ECU software version -> text
 *   14 the emission monitors' readiness -> 1 byte each (1 ready, 2 not ready, 3 not supported)
 *   15 the MIL -> 1 byte (1 on), then the distance driven with it on (km, 2 bytes)
 *   16 sys row: the freeze frame stored with code row -> rpm, coolant degC, speed km/h (2 bytes each)
 *   17 the car -> "VIN|brand|model|year"
 *   18 sys act: an actuator's state -> 1 byte (1 on)   19 sys act state: switch it -> the new state
 *   1A sys text: write the sensor ID -> 01 taken (8 hex digits) / 00 refused   1B sys: the sensor ID -> text
 *   30, 31 its Bluetooth module's update mode: {@link VciBleModule}
 * </pre>
 * A frame with a wrong checksum or an unknown command gets no answer.
 * <p>
 * An old "KP" adapter (a name starting with KP) also answers the single-byte handshake the app
 * sends before anything else: 01 -> 32 bytes with its firmware version as three ASCII digits at
 * 24..26 ("205" is V2.05); ED -> 8 bytes with its run mode at 7 (01 boot, 02 application);
 * FC -> switches to the application mode, no answer.
 */
public class VciStandIn {
    private static final Map<String, VciStandIn> DEVICES = new ConcurrentHashMap<>();

    public final String name;
    public final String address;
    public final String sn = "988690000123";
    public volatile int millivolts = 12600;
    private final List<List<Integer>> troubleCodes = new ArrayList<>();
    /** Per system, each stored code's freeze frame: rpm, coolant degC, speed km/h when it was stored. */
    private final List<List<int[]>> freezeFrames = new ArrayList<>();
    /** The car: VIN, brand, model, year. */
    public volatile String vin = "4T1B11HK5JU000123", brand = "TOYOTA", model = "Camry", year = "2018";
    /** Per system, its two actuators (on or off) and the wheel sensor ID its ECU holds. */
    public final boolean[][] actuators = new boolean[2][2];
    public final String[] sensorIds = {"00000000", "00000000"};
    private int reads;
    /** The car's emission monitors (misfire, fuel system, components, catalyst, heated catalyst,
     * evaporative system, oxygen sensor, its heater, EGR): 1 ready, 2 not ready, 3 not supported. */
    public volatile byte[] readiness = {1, 1, 1, 1, 3, 1, 1, 1, 3};
    /** The car's malfunction indicator lamp (MIL) and the km driven since it came on. */
    public volatile boolean mil = true;
    public volatile int milKm = 120;
    /** KP adapters: firmware version digits and run mode (1 boot, 2 application). */
    public volatile String kpVersion = "205";
    public volatile int kpMode = 1;
    private volatile Thread server;
    /** Whether the car answers the VCI's live-value requests (12); false: the ignition is off. */
    public volatile boolean carAnswers = true;
    /** A small drive: the car stands until {@link #accelerate} and then gains kmhPerSecond each second up to topKmh. */
    public volatile int kmhPerSecond = 25, topKmh = 120;
    private volatile long pullAway;

    /** The driver pulls away. The drive follows the app's clock (SystemClock), on which the app times it. */
    public void accelerate() {
        pullAway = android.os.SystemClock.elapsedRealtime();
    }

    /** The car's speed now, km/h. */
    public int speed() {
        long since = pullAway == 0 ? 0 : android.os.SystemClock.elapsedRealtime() - pullAway;
        return (int) Math.min(topKmh, since * kmhPerSecond / 1000);
    }

    public VciStandIn(String name, String address) {
        this.name = name;
        this.address = address;
        troubleCodes.add(new ArrayList<>(Arrays.asList(0x0301, 0x0171)));
        troubleCodes.add(new ArrayList<>(Arrays.asList(0x0035)));
        freezeFrames.add(new ArrayList<>(Arrays.asList(new int[]{2350, 92, 64}, new int[]{780, 88, 0})));
        freezeFrames.add(new ArrayList<>(Arrays.asList(new int[]{0, 0, 37})));
    }

    /** Powers the device on: it can be found at its address. */
    public VciStandIn powerOn() {
        DEVICES.put(address, this);
        return this;
    }

    public static VciStandIn at(String address) {
        return address == null ? null : DEVICES.get(address);
    }

    public static void powerOffAll() {
        for (VciStandIn vci : DEVICES.values()) {
            vci.stop();
        }
        DEVICES.clear();
    }

    public synchronized List<Integer> troubleCodes(int system) {
        return new ArrayList<>(troubleCodes.get(system));
    }

    /** Serves one link: reads the app's frames from fromApp and writes answers to toApp. */
    public void serve(InputStream fromApp, OutputStream toApp) {
        stop();
        Thread t = new Thread(() -> loop(fromApp, toApp), "vci-stand-in " + address);
        t.setDaemon(true);
        server = t;
        t.start();
    }

    public void stop() {
        Thread t = server;
        server = null;
        if (t != null) {
            t.interrupt();
        }
    }

    private void loop(InputStream in, OutputStream out) {
        byte[] buf = new byte[1024];
        int have = 0;
        while (server == Thread.currentThread()) {
            int n;
            try {
                n = in.read(buf, have, buf.length - have);
            } catch (IOException e) {
                // a pipe whose last writer thread has ended: wait for the next writer
                if (!sleep()) {
                    return;
                }
                continue;
            }
            if (n < 0) {
                return;
            }
            have += n;
            int used = 0;
            while (name.startsWith("KP") && used < have && (buf[used] & 0xFF) != 0xA5) {
                byte[] reply = handshake(buf[used++] & 0xFF);
                if (reply != null) {
                    try {
                        out.write(reply);
                        out.flush();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
            while (true) {
                int s = used;
                while (s + 1 < have && !((buf[s] & 0xFF) == 0xA5 && (buf[s + 1] & 0xFF) == 0x5A)) {
                    s++;
                }
                if (s + 4 > have || s + 5 + (buf[s + 3] & 0xFF) > have) {
                    used = s;
                    break;
                }
                int len = buf[s + 3] & 0xFF;
                byte[] frame = Arrays.copyOfRange(buf, s, s + 5 + len);
                used = s + 5 + len;
                byte[] reply = answer(frame);
                if (reply != null) {
                    try {
                        out.write(reply);
                        out.flush();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
            System.arraycopy(buf, used, buf, 0, have - used);
            have -= used;
        }
    }

    private static boolean sleep() {
        try {
            Thread.sleep(20);
            return true;
        } catch (InterruptedException e) {
            return false;
        }
    }

    /** A KP adapter's answer to one handshake byte, or null. */
    private byte[] handshake(int command) {
        if (command == 0x01) {
            byte[] reply = new byte[32];
            byte[] digits = kpVersion.getBytes(StandardCharsets.US_ASCII);
            System.arraycopy(digits, 0, reply, 24, 3);
            return reply;
        } else if (command == 0xED) {
            byte[] reply = new byte[8];
            reply[7] = (byte) kpMode;
            return reply;
        } else if (command == 0xFC) {
            kpMode = 2;
        }
        return null;
    }

    /** The answer to one whole frame, or null (bad checksum, unknown command). */
    synchronized byte[] answer(byte[] frame) {
        int cmd = frame[2] & 0xFF;
        int len = frame[3] & 0xFF;
        int x = cmd ^ len;
        for (int i = 0; i < len; i++) {
            x ^= frame[4 + i] & 0xFF;
        }
        if ((x & 0xFF) != (frame[4 + len] & 0xFF)) {
            return null;
        }
        if (cmd >= 0x20 && cmd < 0x30) return VciFirmware.of(this).answer(cmd, Arrays.copyOfRange(frame, 4, 4 + len));
        int sys = len > 0 ? frame[4] & 0xFF : -1;
        if (sys >= troubleCodes.size()) {
            return null;
        }
        byte[] data;
        switch (cmd) {
            case 0x01:
                data = (sn + "|" + "RC7Q2M|" + "MCU-0042|" + "BT " + VciBleModule.of(this).version + "|" + "V3.05.012").getBytes(StandardCharsets.US_ASCII);
                break;
            case 0x02:
                data = new byte[]{(byte) (millivolts >> 8), (byte) millivolts};
                break;
            case 0x10: {
                List<Integer> codes = troubleCodes.get(sys);
                data = new byte[codes.size() * 2];
                for (int i = 0; i < codes.size(); i++) {
                    data[2 * i] = (byte) (codes.get(i) >> 8);
                    data[2 * i + 1] = (byte) (int) codes.get(i);
                }
                break;
            }
            case 0x11:
                troubleCodes.get(sys).clear();
                freezeFrames.get(sys).clear();
                data = new byte[]{0};
                break;
            case 0x12: {
                int pid = len > 1 ? frame[5] & 0xFF : 0;
                if (!carAnswers) {
                    return null;
                }
                reads++;
                int value = pid == 0 ? 750 + (reads * 37) % 120 : 88 + reads % 4;
                // the OBD-II PIDs of the drive: speed (km/h), engine speed (rpm), air flow (g/s)
                value = pid == 0x0D ? speed() : pid == 0x0C ? 800 + 30 * speed() : pid == 0x10 ? 2 + speed() / 4 : value;
                data = new byte[]{(byte) (value >> 8), (byte) value};
                break;
            }
            case 0x13:
                data = (sys == 0 ? "ECM 03.21.7" : "ABS 01.09.2").getBytes(StandardCharsets.US_ASCII);
                break;
            case 0x14:
                data = readiness.clone();
                break;
            case 0x15:
                data = new byte[]{(byte) (mil ? 1 : 0), (byte) (milKm >> 8), (byte) milKm};
                break;
            case 0x16: {
                int row = len > 1 ? frame[5] & 0xFF : -1;
                if (row < 0 || row >= freezeFrames.get(sys).size()) {
                    return null;
                }
                int[] f = freezeFrames.get(sys).get(row);
                data = new byte[]{(byte) (f[0] >> 8), (byte) f[0], (byte) (f[1] >> 8), (byte) f[1], (byte) (f[2] >> 8), (byte) f[2]};
                break;
            }
            case 0x17:
                data = (vin + "|" + brand + "|" + model + "|" + year).getBytes(StandardCharsets.US_ASCII);
                break;
            case 0x18:
            case 0x19: {
                int act = len > 1 ? frame[5] & 0xFF : -1;
                if (act < 0 || act > 1) {
                    return null;
                }
                if (cmd == 0x19 && len > 2) {
                    actuators[sys][act] = frame[6] != 0;
                }
                data = new byte[]{(byte) (actuators[sys][act] ? 1 : 0)};
                break;
            }
            case 0x1A: {
                String id = new String(frame, 5, len - 1, StandardCharsets.US_ASCII);
                boolean taken = id.matches("[0-9A-F]{8}");
                if (taken) {
                    sensorIds[sys] = id;
                }
                data = new byte[]{(byte) (taken ? 1 : 0)};
                break;
            }
            case 0x1B:
                data = sensorIds[sys].getBytes(StandardCharsets.US_ASCII);
                break;
            case 0x30:
            case 0x31:
                data = VciBleModule.of(this).answer(cmd);
                break;
            default:
                return null;
        }
        byte[] reply = new byte[5 + data.length];
        reply[0] = (byte) 0xA5;
        reply[1] = 0x5A;
        reply[2] = (byte) (cmd | 0x80);
        reply[3] = (byte) data.length;
        int c = (cmd | 0x80) ^ data.length;
        for (int i = 0; i < data.length; i++) {
            reply[4 + i] = data[i];
            c ^= data[i] & 0xFF;
        }
        reply[4 + data.length] = (byte) c;
        return reply;
    }
}

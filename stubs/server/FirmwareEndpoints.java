// Server stand-in for the VCI firmware packages the upgrade screens download (soft code
// TopScan_FirmwareSW, soft type 1). The list and the files are served by SoftEndpoints
// (api/v1/user/deviceSoftOut/page and getFileUrl, for the devices an account has bound); this part
// builds what a firmware package holds, the way the app's upgrade module reads it:
//  - UpgradePack.ini: [UpgradePack] version, and one section per image named as its file, with
//    hwtype (the VCI's type as hex text, e.g. 41443900) and firmwarever;
//  - the image file: 64 bytes of head (device name 16, version 16, body size 4 and the body's byte
//    sum 4, both big end) and the body the VCI takes, whose first 16 bytes name its version;
//  - the zip ends with the MD5 of all bytes before its last 32 (its comment), as the app checks it.
// The VCI's Bluetooth module's firmware (soft code TOPVCI_FirmwareSW_JB6321, soft type 1) is a zip of
// one JB6321_<version>.ufw image whose first 16 bytes name its version.
package server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class FirmwareEndpoints {
    public static final String SOFT_CODE = "TopScan_FirmwareSW";
    /** The AD900 VCI's type (AD900Relay207), as the VCI reports it. */
    public static final long AD900_TYPE = 1094990080L;
    public static final String BLE_SOFT_CODE = "TOPVCI_FirmwareSW_JB6321";

    private FirmwareEndpoints() {
    }

    /** A VCI firmware body of size bytes naming version in its first 16. */
    public static byte[] image(String version, int size) {
        byte[] body = new byte[size];
        byte[] v = version.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(v, 0, body, 0, Math.min(16, v.length));
        for (int i = 16; i < size; i++) {
            body[i] = (byte) (i * 31 + (i >> 8));
        }
        return body;
    }

    /** Publishes the AD900 firmware package of this version and body as the newest. */
    public static SoftEndpoints.Soft publish(String version, byte[] body) {
        return SoftEndpoints.publish(SOFT_CODE, "VCI firmware", 1, 0, version,
                firmwarePackage("AD900Relay207", AD900_TYPE, version, body));
    }

    /**
     * Publishes the package whose file arrives damaged: one byte of it differs from what its MD5
     * was sealed over.
     */
    public static SoftEndpoints.Soft publishDamaged(String version, byte[] body) {
        SoftEndpoints.Soft soft = publish(version, body);
        soft.file[soft.file.length / 2] ^= 0x5A;
        return soft;
    }

    /** Publishes the Bluetooth module's firmware of this version and image as the newest. */
    public static SoftEndpoints.Soft publishBle(String version, byte[] image) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                put(zip, "JB6321_" + version + ".ufw", image);
            }
            return SoftEndpoints.publish(BLE_SOFT_CODE, "Bluetooth module firmware", 1, 0, version, bytes.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The zip of UpgradePack.ini and the image file for a device type. */
    public static byte[] firmwarePackage(String deviceName, long fwType, String version, byte[] body) {
        String section = "vci_" + deviceName.toLowerCase();
        String ini = "[UpgradePack]\r\nversion=" + version + "\r\n"
                + "[" + section + "]\r\nhwtype=" + Long.toHexString(fwType) + "\r\nfirmwarever=" + version + "\r\n";
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                put(zip, "UpgradePack.ini", ini.getBytes(StandardCharsets.US_ASCII));
                put(zip, section + "_" + version + ".bin", bin(deviceName, version, body));
                zip.setComment(String.join("", Collections.nCopies(32, "0")));
            }
            return SoftEndpoints.sealMd5(bytes.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] bin(String deviceName, String version, byte[] body) {
        byte[] bin = new byte[64 + body.length];
        byte[] name = deviceName.getBytes(StandardCharsets.US_ASCII);
        byte[] v = version.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(name, 0, bin, 0, Math.min(16, name.length));
        System.arraycopy(v, 0, bin, 16, Math.min(16, v.length));
        int sum = 0;
        for (byte b : body) {
            sum += b & 0xFF;
        }
        putInt(bin, 32, body.length);
        putInt(bin, 36, sum);
        System.arraycopy(body, 0, bin, 64, body.length);
        return bin;
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >> 24);
        b[at + 1] = (byte) (v >> 16);
        b[at + 2] = (byte) (v >> 8);
        b[at + 3] = (byte) v;
    }

    private static void put(ZipOutputStream zip, String name, byte[] data) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(data);
        zip.closeEntry();
    }
}

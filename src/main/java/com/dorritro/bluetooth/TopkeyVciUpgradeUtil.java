package com.dorritro.bluetooth;

import com.dorritro.bluetooth.commons.util.LLog;

import java.io.IOException;
import java.util.Arrays;

/**
 * Commands and firmware upgrade for the old "KP" (TOPKEY) adapters, used by BluetoothService's
 * KP handshake. The tree holds neither the adapter's frame layout nor its upgrade image: commands
 * go out as given, and an upgrade cannot start (vciUpgradeStart throws), so such an adapter stays
 * at the upgrade step.
 */
public class TopkeyVciUpgradeUtil {
    private static final String TAG = "TDBT";
    private static TopkeyVciUpgradeUtil instance;

    public static synchronized TopkeyVciUpgradeUtil getInstance() {
        if (instance == null) {
            instance = new TopkeyVciUpgradeUtil();
        }
        return instance;
    }

    /**
     * The first len bytes of the command, as they are written to the adapter.
     */
    public byte[] assembleByte(byte[] data, int len) {
        return Arrays.copyOf(data, len);
    }

    public void vciUpgradeStart(String appVersion) throws IOException {
        LLog.w(TAG, "TOPKEY接头固件升级: 当前版本 " + appVersion);
        throw new IOException("no TOPKEY adapter firmware to upgrade to");
    }

    public void processRecByte(byte[] value) {
        LLog.w(TAG, "TOPKEY接头固件升级: 收到 " + (value == null ? 0 : value.length) + " 字节");
    }
}

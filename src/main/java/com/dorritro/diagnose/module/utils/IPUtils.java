/*
 * Static helpers for IPv4 text. One reads the device's current address, trying Wi-Fi first and
 * then the network interfaces; the other strips leading zeros from each dotted part.
 */
package com.dorritro.diagnose.module.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class IPUtils {

    /**
     * 本机IPv4地址：连着Wi-Fi时取Wi-Fi地址，否则取第一个非回环的IPv4地址；取不到时为 "0.0.0.0"
     */
    public static String getLocalIpAddress(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null && wifiManager.isWifiEnabled()) {
                WifiInfo info = wifiManager.getConnectionInfo();
                // A null WifiInfo, or an address of 0 meaning none is assigned, falls through to
                // the interface scan instead of returning early.
                int ip = info != null ? info.getIpAddress() : 0;
                if (ip != 0) {
                    // getIpAddress packs the first octet in the low byte, so the bytes are read
                    // from low to high; for 0x0A01A8C0 this gives 192.168.1.10. Masking with 0xFF
                    // drops the sign bits that >> copies in.
                    return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
                }
            }
            // Returns the first non-loopback IPv4 address in enumeration order and skips IPv6
            // addresses. Any exception ends the search, and the method then yields 0.0.0.0.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.0.0.0";
    }

    /**
     * 去掉每段前导0，例如 "192.168.001.010" 为 "192.168.1.10"
     */
    public static String normalizeNumber(String ip) {
        if (ip == null) {
            return "";
        }
        String[] parts = ip.trim().split("\\.");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            // The lookahead keeps one digit, so "000" becomes "0" rather than an empty part.
            String part = parts[i].replaceFirst("^0+(?=\\d)", "");
            if (i > 0) {
                builder.append('.');
            }
            builder.append(part);
        }
        return builder.toString();
    }
}

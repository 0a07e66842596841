/*
 * Reads the active network from ConnectivityManager and turns it into simple answers: connected or
 * not, Wi-Fi or Ethernet, and one NETWORK_* code with its name. Mobile networks are split into 2G
 * to 5G by their telephony subtype. For Wi-Fi, WifiManager's connection info gives the band and
 * the signal strength. Each public method first checks the active network again, so they share no
 * state and can be called in any order.
 */
package com.dorritro.framework;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * Queries on the active network. getNetWorkType returns one of the NETWORK_* codes: -1 means no
 * network and 7 means Ethernet.
 */
public class NetworkUtil {
    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;
    public static final int NETWORK_5G = 5;
    public static final int NETWORK_MOBILE = 6;
    public static final int NETWORK_ETHERNET = 7;

    /**
     * A null context gives null, and each caller then reports no network. The application context
     * is used so that the system service is not tied to the caller's lifetime.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * True when there is an active network that is connected.
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * True when there is an active network that is available.
     */
    public static boolean isAvailable(Context context) {
        // Unlike isConnected, this asks NetworkInfo whether the network is available, not whether
        // it is connected.
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isAvailable();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isEthernetConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_ETHERNET;
    }

    /**
     * One of the NETWORK_* codes for the active connected network.
     */
    public static int getNetWorkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Also NETWORK_NONE when a network is active but not yet connected.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            case ConnectivityManager.TYPE_ETHERNET:
                return NETWORK_ETHERNET;
            case ConnectivityManager.TYPE_MOBILE:
                // Mobile networks are split by their subtype, such as LTE or UMTS.
                return getMobileType(info.getSubtype());
            default:
                // Any other transport type, such as Bluetooth or VPN, is reported as a generic
                // mobile network.
                return NETWORK_MOBILE;
        }
    }

    /**
     * Unknown or newer subtypes fall back to NETWORK_MOBILE, never to NETWORK_NONE.
     */
    private static int getMobileType(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN, which carries mobile traffic over Wi-Fi, is counted as 4G here.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return NETWORK_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NETWORK_5G;
            default:
                return NETWORK_MOBILE;
        }
    }

    /**
     * The name of getNetWorkType's code, e.g. "NETWORK_WIFI".
     */
    public static String getNetWorkTypeName(Context context) {
        switch (getNetWorkType(context)) {
            case NETWORK_WIFI:
                return "NETWORK_WIFI";
            case NETWORK_2G:
                return "NETWORK_2G";
            case NETWORK_3G:
                return "NETWORK_3G";
            case NETWORK_4G:
                return "NETWORK_4G";
            case NETWORK_5G:
                return "NETWORK_5G";
            case NETWORK_ETHERNET:
                return "NETWORK_ETHERNET";
            case NETWORK_NONE:
                return "NETWORK_NONE";
            // Also covers NETWORK_MOBILE itself, so every code returned by getNetWorkType has a
            // name.
            default:
                return "NETWORK_MOBILE";
        }
    }

    /**
     * The band of the current network: "2.4GHz" or "5GHz" (by the Wi-Fi frequency) on Wi-Fi,
     * otherwise the network type name.
     */
    public static String getCurrentNetworkFrequency(Context context) {
        if (!isWifiConnected(context)) {
            // Off Wi-Fi this returns a type name, for example "NETWORK_4G", not a band.
            return getNetWorkTypeName(context);
        }
        WifiInfo wifiInfo = getWifiInfo(context);
        if (wifiInfo == null) {
            // Connected to Wi-Fi, yet with no WifiManager, gives "".
            return "";
        }
        int frequency = wifiInfo.getFrequency();
        // For example, 2437 gives "2.4GHz", 5180 gives "5GHz", and 5955, which is outside both
        // ranges, gives "5955MHz".
        if (frequency >= 2400 && frequency < 2500) {
            return "2.4GHz";
        } else if (frequency >= 4900 && frequency < 5900) {
            return "5GHz";
        }
        return frequency + "MHz";
    }

    /**
     * The Wi-Fi signal strength as "rssi dBm, level n/4", or "" when not on Wi-Fi.
     */
    public static String obtainWifiInfo(Context context) {
        if (!isWifiConnected(context)) {
            return "";
        }
        WifiInfo wifiInfo = getWifiInfo(context);
        if (wifiInfo == null) {
            return "";
        }
        int rssi = wifiInfo.getRssi();
        // The level is in the range 0 to 4 because five levels are asked for, so "/4" is the top
        // level.
        return rssi + "dBm, level " + WifiManager.calculateSignalLevel(rssi, 5) + "/4";
    }

    private static WifiInfo getWifiInfo(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        // getConnectionInfo's result is used as it is; both callers check it for null.
        return wifiManager == null ? null : wifiManager.getConnectionInfo();
    }
}

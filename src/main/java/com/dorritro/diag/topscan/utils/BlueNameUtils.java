/*
 * Checks a Bluetooth device name's prefix to decide which device family it belongs to. Each check
 * is independent, so one name can match several; for example, a name starting with "JV" passes
 * both isTopVciPro and isTopScan.
 */
package com.dorritro.diag.topscan.utils;

public class BlueNameUtils
{
    /**
     * A null name throws NullPointerException, because every check calls startsWith on it
     * directly.
     */
    public static boolean isTopVciPro(String name) {
        return (name.startsWith("小车探Pro")) || (name.startsWith("JV"));
    }

    public static boolean isDeepScan(String name) {
        return (name.startsWith("DS200"));
    }

    public static boolean isTopScan(String name) {
        return (name.startsWith("JV")) || (name.startsWith("KP")) || (name.startsWith("11")) || (name.startsWith("18")) || (name.startsWith("TopScan")) || (name.startsWith("Rlink_X7")) || (name.startsWith("Rlink_J2534")) || (name.startsWith("Rlink"));
    }

    public static boolean isTdarts(String name) {
        return (name.startsWith("TD")) || (name.startsWith("T-DARTS"));
    }
}

package com.dorritro.bluetooth.commons.util;

public class StringUtils {

    /**
     * Drops the trailing zeros of a decimal number and then a trailing dot: "1.50" gives "1.5",
     * "2.000" gives "2". Text without a dot is returned as it is.
     */
    public static String subZeroAndDot(String s) {
        if (s == null || s.indexOf('.') < 0) {
            return s;
        }
        s = s.replaceAll("0+$", "");
        return s.replaceAll("[.]$", "");
    }
}

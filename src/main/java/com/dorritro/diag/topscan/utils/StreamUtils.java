package com.dorritro.diag.topscan.utils;

/**
 * Bit helpers for status bytes the diagnosis engine reports.
 */
public class StreamUtils {

    /**
     * The low 8 bits of value as an array of 0/1, most significant first: index 7 is bit 0
     * (value &amp; 0x01), index 0 is bit 7 (value &amp; 0x80).
     */
    public static byte[] getIntToBit(int value) {
        byte[] bits = new byte[8];
        for (int i = 7; i >= 0; i--) {
            bits[i] = (byte) (value & 1);
            value >>= 1;
        }
        return bits;
    }
}

/*
 * Static wrappers that pass each call straight to com.dorritro.commons.util.ByteUtils, so callers
 * need no instance; the one-argument toHexString supplies a single space as the separator between
 * bytes.
 */
package com.dorritro.upgrademodel.utils;

import java.util.UUID;

/**
 * Static form of the byte helpers in {@link com.dorritro.commons.util.ByteUtils}.
 */
public class ByteUtils {

    public static String toHexString(byte[] bytes) {
        return com.dorritro.commons.util.ByteUtils.toHexString(bytes, " ");
    }

    public static String toHexString(byte[] bytes, String separator) {
        return com.dorritro.commons.util.ByteUtils.toHexString(bytes, separator);
    }

    public static byte[] hexStringToByteArray(String hex) {
        return com.dorritro.commons.util.ByteUtils.hexStringToByteArray(hex);
    }

    public static String getTag(UUID uuid) {
        return com.dorritro.commons.util.ByteUtils.getTag(uuid);
    }
}

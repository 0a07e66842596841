package com.dorritro.lms.sdk.utils;

import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.utils.aes.AES256Util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;

public class MD5Util {

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String md5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(Locale.ENGLISH, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static String keyFor(String name) {
        return md5(name + LMS.getInstance().getAppKey()).toLowerCase(Locale.ENGLISH);
    }

    /** Password kept for name, encrypted the way LMS.saveAesPsd keeps it. */
    public static String encodeAesPsd(String name, String psd) {
        return AES256Util.encode(keyFor(name), psd);
    }

    /** Plain password from a value made by encodeAesPsd for the same name. */
    public static String decodeAesPsd(String name, String aesPsd) {
        return AES256Util.decode(keyFor(name), aesPsd);
    }
}

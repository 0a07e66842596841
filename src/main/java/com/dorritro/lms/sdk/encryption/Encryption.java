package com.dorritro.lms.sdk.encryption;

import android.annotation.SuppressLint;
import android.provider.Settings;
import android.util.Base64;

import com.dorritro.lms.sdk.LMS;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keys bound to this device and app: encodeKey/decodeKey keep a password in local storage
 * (AES of the text, Base64), greendaoKey is the key of the encrypted database. Both come from the
 * app's package name and the device's ANDROID_ID, so the stored values only open on this device.
 */
public class Encryption {

    @SuppressLint("HardwareIds")
    private static byte[] deviceKey(String purpose) throws Exception {
        String androidId = Settings.Secure.getString(LMS.mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = purpose + ":" + LMS.mContext.getPackageName() + ":" + androidId;
        return MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
    }

    public static String encodeKey(CharSequence text) {
        if (text == null) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(deviceKey("store"), 0, 16, "AES"));
            byte[] out = cipher.doFinal(text.toString().getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /** The text given to encodeKey; "" for empty or foreign input. */
    public static String decodeKey(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(deviceKey("store"), 0, 16, "AES"));
            return new String(cipher.doFinal(Base64.decode(encoded, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /** Pass phrase of the SDK's encrypted database. */
    public static String greendaoKey() {
        try {
            byte[] k = deviceKey("db");
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                sb.append(String.format("%02x", k[i] & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

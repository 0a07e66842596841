package com.dorritro.lms.sdk.utils;

import android.util.Base64;

import com.dorritro.lms.sdk.LMS;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a password before it is sent to the server: AES-128/ECB of the UTF-8 text, key = MD5 of
 * the app secret, Base64 output. The same password always gives the same text.
 */
public class AesHelper {

    public static String encryptPass(String password) {
        if (password == null) {
            return "";
        }
        try {
            String secret = LMS.getInstance().getAppSecret();
            byte[] key = MessageDigest.getInstance("MD5")
                    .digest((secret == null ? "" : secret).getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.encodeToString(cipher.doFinal(password.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}

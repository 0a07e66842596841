package com.dorritro.commons.util.aes;

import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.EncryptUtils;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256 解密（AES/ECB/PKCS5Padding，密文为 Base64）
 * 密钥为 32 个字符（调用方传入小写 MD5 十六进制串），按 UTF-8 取 32 字节作为 256 位密钥。
 */
public class AES256Util {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /**
     * 解密，失败时返回 ""
     *
     * @param key  32 字符密钥
     * @param data Base64 密文
     */
    public static String decode(String key, String data) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(data)) {
            return "";
        }
        try {
            return decrypt(key, data);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 解密 OBFCM 密码，密钥由 key（用户 id）的小写 MD5 得到
     */
    public static String decryptOBFCM(String data, String key) throws Exception {
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(key)) {
            return "";
        }
        return decrypt(EncryptUtils.encryptMD5ToString(key).toLowerCase(Locale.ENGLISH), data);
    }

    private static String decrypt(String key, String data) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        byte[] plain = cipher.doFinal(Base64.decode(data, Base64.NO_WRAP));
        return new String(plain, StandardCharsets.UTF_8);
    }
}

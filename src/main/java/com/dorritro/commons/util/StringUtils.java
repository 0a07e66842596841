package com.dorritro.commons.util;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 字节数组转为以空格分隔的大写十六进制，如 {0x01, 0xAB} → "01 AB"
     */
    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return builder.toString();
    }
}

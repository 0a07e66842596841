/*
 * Converts between raw bytes, hex text and ordinary strings for logging and parsing Bluetooth
 * data. Encoders turn each byte into two uppercase hex digits. Decoders read the hex two
 * characters per byte. bytesToString chains bytesToHexString into hexToString.
 */
package com.dorritro.bluetooth.module;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

/**
 * 16进制相互转换类
 */
public class HexUtil {

    /**
     * 字节数组转16进制
     * @param bytes 需要转换的byte数组
     * @return  转换后的Hex字符串
     */
    public static String bytesToHexString(byte[] bytes) {
        // Null or empty input yields readable marker text instead of hex, so a caller that parses
        // the result must rule these cases out first.
        if (bytes == null)
            return "BYTE IS NULL";
        if (bytes.length <= 0)
            return "BYTE LENGTH IS ZERO";
        int len = bytes.length;
        StringBuffer sb = new StringBuffer(bytes.length);
        for (int i = 0; i < len; i++) {
            // Masking with 0xFF maps the signed byte to 0–255; for example, (byte)-1 becomes "ff"
            // and then "FF" rather than "ffffffff".
            String tmpStr = Integer.toHexString(bytes[i] & 0xFF);
            // Single-digit values get a leading zero, so 0x0A gives "a" and is written as "0A".
            if (tmpStr.length() < 2) {
                sb.append(0);
            }
            sb.append(tmpStr.toUpperCase(Locale.ENGLISH));
        }
        return sb.toString();
    }

    /**
     * 字节数组转以空格分隔的16进制字符串
     */
    public static String bytesToHexString2(byte[] bytes) {
        // Null and empty input both return the same marker text.
        if (bytes == null || bytes.length <= 0)
            return "BYTE IS NULL";
        int len = bytes.length;
        StringBuffer sb = new StringBuffer(bytes.length);
        for (int i = 0; i < len; i++) {
            String tmpStr = Integer.toHexString(bytes[i] & 0xFF);
            if (tmpStr.length() < 2) {
                sb.append(0);
            }
            // A space follows every byte, including the last, so {0x01, 0xAB} gives "01 AB ".
            sb.append(tmpStr.toUpperCase(Locale.ENGLISH)+" ");
        }
        return sb.toString();
    }

    /**
     * 字节数组转正常字符串
     * @param bytes 需要转换的byte数组
     * @return  转换后的字符串
     */
    public static String bytesToString(byte [] bytes){
        if (bytes == null || bytes.length == 0)
            return "";
        // The round trip through hex decodes the bytes with the platform default charset, so
        // {0x41, 0x42} returns "AB".
        return hexToString(bytesToHexString(bytes));
    }


    /**
     * 将指定字符串src 由16进制数 转为 10进制 以byte[]形式返回
     */
    public static byte[] toBytes(String src) {
        // 空字符串返回空数组
        if(src != null && !src.trim().equals("")){
            // 将字符串解析成 相应 的byte 类型数组
            byte[] ret = new byte[src.length() / 2];
            // An odd-length input drops its last character, so "1A2" yields {0x1A}, and a non-hex
            // pair throws NumberFormatException.
            for (int i = 0; i < src.length() / 2; i++) {
                // Pairs above 7F wrap through the byte cast, so "FF" parses to 255 and is stored
                // as -1.
                ret[i] = (byte) Integer.parseInt(src.substring(i * 2, i * 2 + 2), 16);
            }
            return ret;
        }else{
            return new byte[]{};
        }
    }


    /**
     * 16进制字符串转16进制bytes数组
     * @param hexStr 需要转换的字符串
     * @return 转换完成后的bytes数组
     */
    public static byte[] hexToByte(String hexStr){
        // A null argument throws NullPointerException, and an odd trailing character is ignored;
        // "7F" is decoded as "0x7F", giving 127.
        int iLen = hexStr.length();
        byte[] abyte = new byte[iLen/2];
        for (int i = 0; i < iLen/2; i++) {
            abyte[i] = Byte.valueOf((byte) Integer.decode("0x" + hexStr.substring(0+i*2, 1+i*2)+hexStr.substring(1+i*2, 2+i*2)).intValue());
        }
        return abyte;
    }

    /**
     * 16进制字符串转正常字符串
     * @param hex   需要转换的16进制字符串
     * @return  转换后的字符串
     */
    public static String hexToString(String hex) {

        // The input is uppercased first, so lookups only ever match the first 16 characters of
        // HEX.
        String HEX = "0123456789ABCDEFabcdef";
        hex = hex.toUpperCase(Locale.ENGLISH);
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);
        //将每2位16进制整数组装成一个字节
        for (int i = 0; i < hex.length(); i += 2)
            baos.write((HEX.indexOf(hex.charAt(i)) << 4 | HEX.indexOf(hex.charAt(i + 1))));
        // An odd-length hex string throws StringIndexOutOfBoundsException at charAt(i + 1) before
        // this point; the bytes are decoded with the platform default charset.
        return new String(baos.toByteArray());
    }
}

/*
 * Pulls a VIN candidate out of multi-line OCR text. finVin slides a 17-character window over the
 * filtered text and corrects each window with redressVin. It returns the first window that
 * VinUtils.isValidVin accepts. finVinNoCheck skips validation and returns the longest line that
 * filtering left contiguous. redressVin hands per-position fixes to replaceChar1 and
 * replaceChar10, which edit the char array in place.
 */
package com.dorritro.ocr.plugin.utils;

import android.util.Log;

import com.dorritro.ocr.tool.VinUtils;

public class VinTool {
    /**
     * 过滤vin码的函数
     *
     * @param tempStr 检测的文本
     * @return 满足条件的vin码返回
     */
    public static String finVin(String tempStr) {
        String repVin = "";
        // Only letters, digits, newlines and spaces survive, so a window can span a line break.
        tempStr = tempStr.replaceAll("[^a-zA-Z0-9\n ]", "");
        if (tempStr.length() < 17) {
            return repVin;
        }
        // Windows are tried from left to right and the first valid one wins. For example, 20
        // filtered characters give start offsets 0 to 3.
        for (int i = 0; i + 17 <= tempStr.length(); i++) {
            String vin = tempStr.substring(i, i + 17).toUpperCase();
            vin = redressVin(vin);
            boolean vinFlag = VinUtils.isValidVin(vin);
            Log.d("123", "提取检测: " + vin + ", " + vinFlag);
            if (vinFlag) {
                repVin = vin;
                break;
            }
        }
        return repVin;
    }

    /**
     * 过滤vin码的函数
     * 有一部分是不能校验的 所以要考虑
     *
     * @param tempStr 检测的文本
     * @return 满足条件的vin码返回
     */
    public static String finVinNoCheck(String tempStr) {
        String repVin = "";

        // A filtered total of 10 or fewer characters means no line can pass the final length test.
        if (tempStr.replaceAll("[^a-zA-Z0-9\n ]", "").length() <=10) {
            return repVin;
        }
        String[] vinStr = tempStr.split("\n");
        String vinStrTemp = "";
        for (int i = 0; i < vinStr.length; i++) {
            String tempStr1 = vinStr[i].replaceAll("[^a-zA-Z0-9\n ]", "");
            if (tempStr1.length() > vinStrTemp.length()) {
                // 只取未被过滤掉中间字符的行
                if (vinStr[i].contains(tempStr1)) {
                    vinStrTemp = vinStr[i].replaceAll("[^a-zA-Z0-9\n ]", "");
                }
            }
        }
        if(vinStrTemp.length()>10)
            repVin=vinStrTemp;
        return repVin;
    }

    public static String redressVin(String vin) {
        // Windows from finVin are always 17 long. Input of any other length is returned unchanged.
        if (vin.length() != 17) {
            return vin;
        }
        vin = vin.replace("O", "0");
        vin = vin.replace("I", "1");
        vin = vin.replace("Q", "0");

        char[] chars = vin.toCharArray();
        int count = chars.length;

        for (int i = 0; i < count; i++) {
            // Index 8 and indexes 12 to 16 get letter-to-digit swaps, such as S to 5 or B to 8.
            // Index 9 only gets U to V and Z to 2.
            if (i == 8 || i >= 12) {
                chars = replaceChar1(chars, i);
            }
            if (i == 9) {
                chars = replaceChar10(chars, i);
            }
        }
        return new String(chars);
    }

    /**
     * Returns the same array it was given. Characters not listed here are left unchanged.
     */
    private static char[] replaceChar1(char[] chars, int index) {
        char key = chars[index];
        if (key == 'D') {
            chars[index] = '0';
        } else if (key == 'Z') {
            chars[index] = '2';
        } else if (key == 'U' || key == 'V' || key == 'Y') {
            chars[index] = '4';
        } else if (key == 'F' || key == 'S') {
            chars[index] = '5';
        } else if (key == 'G') {
            chars[index] = '6';
        } else if (key == 'B' || key == 'P' || key == 'T') {
            chars[index] = '8';
        }

        return chars;
    }

    private static char[] replaceChar10(char[] chars, int index) {
        char key = chars[index];
        if (key == 'U') {
            chars[index] = 'V';
        } else if (key == 'Z') {
            chars[index] = '2';
        }

        return chars;
    }
}

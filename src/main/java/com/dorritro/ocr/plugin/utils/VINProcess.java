/*
 * Turns OCR text into a 17-character VIN by swapping look-alike characters. vinProcess cleans and
 * length-checks the whole string. It then rewrites the ninth character with nineProcess and the
 * tenth with tenProcess. The last five go through lastfiveProcess, which reuses nineProcess in its
 * X-dropping mode. convertArrayToString joins the pieces back together.
 */
package com.dorritro.ocr.plugin.utils;

import android.util.Log;

public class VINProcess {
    public static String vinProcess(String vinStr) {
        // 转大写
        vinStr = vinStr.toUpperCase();
        vinStr = vinStr.trim();
        vinStr = vinStr.replaceAll("O", "0");
        vinStr = vinStr.replaceAll("Q", "0");
        vinStr = vinStr.replaceAll("I", "1");
        vinStr = vinStr.replaceAll("!", "1");
        vinStr = vinStr.replaceAll("！", "1");//中文输入法
        vinStr = vinStr.replaceAll("\\|", "1");
        //过滤特殊字符
        String regEx = "[`~@#$%^&*()+={}':;,.<>/?￥…（）—【】‘；：”“’。，、？一-龥]";
        // This runs after the swaps above, so "!" and "|" are already digits. The class also
        // strips a range of Chinese characters.
        vinStr = vinStr.replaceAll(regEx, "");
        //若vin码长度不等于17位，返回空
        if (vinStr.length() != 17) {
            Log.e("bcf", "VIN码长度不符合要求，无法解析...");
            return "";
        }
        Log.e("bcf", "vinProcess: " + vinStr);
        // Each element holds one character, so index 8 is the ninth VIN character and index 9 the
        // tenth.
        String[] indexArray = vinStr.split("");
        String nine = nineProcess(indexArray[8]);
        // nineProcess returns "" for letters with no digit look-alike, such as A or K. The
        // original letter is then kept, so the length stays 17.
        indexArray[8] = nine.isEmpty() ? indexArray[8] : nine;
        indexArray[9] = tenProcess(indexArray[9]);
        String temp = lastfiveProcess(vinStr);
        // Example: a ninth "S" becomes "5" and a tenth "U" becomes "V". A tail of "B0T5X" becomes
        // "8085", because X maps to "" in the tail.
        vinStr = (convertArrayToString(indexArray)).substring(0, 12) + temp;
        return vinStr;
    }



    public static String lastfiveProcess(String vinStr){
        String five = vinStr.substring(12); // 后5位
        String[] array = five.split("");
        for(int i=0; i<array.length; i++){
            array[i] = nineProcess(array[i], true);
        }
        return convertArrayToString(array);
    }

    public static String nineProcess(String str, boolean isOnlyX){
        switch (str) {
            case "B":
            case "P":
            case "T":
                return "8";
            case "G":
                return "6";
            case "D":
                return "0";
            case "U":
            case "V":
            case "Y":
                return "4";
            case "F":
            case "S":
                return "5";
            case "L":
            case "I":
                return "1";
            case "Z":
                return "2";
            case "A":
            case "C":
            case "E":
            case "K":
            case "W":
            case "N":
            case "M":
            case "J":
            case "H":
                return "";
            default:
                // Only the last-five path passes true, so only there is X removed.
                if(isOnlyX && str.equals("X")) return "";
                return str;
        }
    }

    public static String tenProcess(String str){
        switch (str) {
            case "U":
                return "V";
            case "Z":
                return "2";
            case "0":
                return "D";
            default:
                return str;
        }
    }

    public static String nineProcess(String str) {
        return nineProcess(str, false);
    }

    /**
     * Returns "" for null or empty input, otherwise the elements joined in order.
     */
    public static String convertArrayToString(String[] array) {
        String str = "";
        if (array == null || array.length == 0)
            return str;
        for (String value : array) {
            str += value;
        }
        return str;
    }
}

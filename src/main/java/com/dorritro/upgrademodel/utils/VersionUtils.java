/*
 * Compares dotted version strings segment by segment as integers, and rounds doubles to a chosen
 * number of decimals. compareVersions returns true only when the first version is strictly newer,
 * and false for equal versions, empty input and any parse failure.
 */
package com.dorritro.upgrademodel.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * description 版本工具类
 */

public class VersionUtils {
    /**
     * 版本号比較
     * @param version1
     * @param version2
     * @return 返回值 true version1 是大版本     false version1是小版本或version1 与 version2是相同版本
     */
    public static boolean compareVersions(String version1,String version2){
        try {
            // An empty string on either side means "not newer". A null argument passes this check,
            // then fails in split and is caught below, so it also returns false.
            if(TextUtils.equals(version1,"")  || TextUtils.equals(version2,"")) return false;
            String[] versionArr1 = null;
            String[] versionArr2 = null;
            versionArr1 = version1.split("\\.");
            versionArr2 = version2.split("\\.");
            if(versionArr1.length == versionArr2.length){
                // 记一个小版本需要注意的地方, 如: 1.0.0.1 与 1.0.1.0 version1 小，
                for(int i = 0; i< versionArr1.length; i++){
                    // Segments compare as numbers, not text, and the first unequal segment
                    // decides: "1.2.10" against "1.2.9" returns true at the third segment.
                    if(Integer.parseInt(versionArr1[i]) > Integer.parseInt(versionArr2[i])){
                        return true;
                    }else if(Integer.parseInt(versionArr1[i]) < Integer.parseInt(versionArr2[i]))
                        return false;
                    else if(Integer.parseInt(versionArr1[i]) == Integer.parseInt(versionArr2[i])){
                        continue;
                    }
                }
            }else if(versionArr1.length > versionArr2.length){
                for(int i = 0; i< versionArr2.length; i++){
                    if(Integer.parseInt(versionArr1[i]) > Integer.parseInt(versionArr2[i])){
                        return true;
                    }else if(Integer.parseInt(versionArr1[i]) < Integer.parseInt(versionArr2[i]))
                        return false;
                    else if(Integer.parseInt(versionArr1[i]) == Integer.parseInt(versionArr2[i])){
                        // 如果versionArr2有两位小版本, 如: 1.0 以上，Version1也是相同，如: 1.0.0.0，则相同，否则，Version1大
                        // All shared segments are equal here. version1 is newer only if one of its
                        // extra segments is nonzero, so "1.0.1" beats "1.0" but "1.0.0" does not.
                        if(i == (versionArr2.length -1)){
                            // 只检查version1多出的位数
                            for(i++; i<versionArr1.length; i++){
                                if(Integer.parseInt(versionArr1[i]) != 0)
                                    return true;
                                else if(i == (versionArr1.length -1))//已到最后一位
                                    return false;
                            }
                        }
                    }
                }
            }else {
                // Here version1 has fewer segments. Once all of them match, the result is false
                // whatever version2's extra segments hold, so "1.0" against both "1.0.5" and
                // "1.0.0" returns false.
                for(int i = 0; i< versionArr1.length; i++){
                    if(Integer.parseInt(versionArr1[i]) > Integer.parseInt(versionArr2[i])){
                        return true;
                    }else if(Integer.parseInt(versionArr1[i]) < Integer.parseInt(versionArr2[i]))
                        return false;
                    else if(Integer.parseInt(versionArr1[i]) == Integer.parseInt(versionArr2[i])){
                        // 如果versionArr1有两位小版本, 如: 1.0 以上，Version2也是相同，如 1.0.0.0，不升级，否则，Version2大，升级
                        if(versionArr1.length == 1){
                            // A one-segment version1 skips the check below and falls through to
                            // the final false.
                            continue;
                        }
                        if(i == (versionArr1.length -1)){
                            return false;
                        }
                    }
                }
            }

            // Reached, for example, when equal-length versions match in every segment.
            return false;
        }catch (Exception e){
            // Segments that are not numbers, such as "1.0-beta", make parseInt throw and end up
            // here. Malformed input therefore reads as "not newer" and does not crash the caller.
            e.printStackTrace();
            ULog.w("bcf","版本比较错误--"+e.getMessage());
            return false;
        }
    }

    /**
     * 两位小数点
     * @param value
     * @return
     */
    public static double getResult(double value){
        // Two-decimal shortcut: getResult(3.14159) returns 3.14.
        return getResult(value,2);
    }

    /**
     * 指定小数点
     * @param value
     * @return
     */
    public static double getResult(double value,int decimalLength){
        // new BigDecimal(double) keeps the exact binary value. The double 2.675 is stored just
        // below 2.675, so it rounds to 2.67 even with HALF_UP.
        BigDecimal b = new BigDecimal(value);
        // A negative decimalLength rounds to the left of the decimal point: getResult(1250.0, -2)
        // gives 1300.0.
        return b.setScale(decimalLength, RoundingMode.HALF_UP).doubleValue();
    }
}

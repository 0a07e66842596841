/*
 * Splits a text before each numbering marker, such as "1." or "a)", and joins the pieces back
 * together with one piece per line, so that an inline numbered list displays as separate lines.
 */
package com.dorritro.diag.topscan.utils;

import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.List;

public class StringSplitUtils {

    public static String getSplitContent(String item) {
        // 1. 按数字排号或小写字母+半角括号分割为数组
        List<String> parts = splitByMixedNumbering(item);
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // 2. 给每个分割段落添加换行符，但最后一个不添加
        for (int i = 0; i < parts.size(); i++) {
            if (i > 0) {
                ssb.append("\n"); // 在每个段落前添加换行符（除第一个外）
            }
            ssb.append(parts.get(i));
        }
        return ssb.toString();
    }



    public static List<String> splitByMixedNumbering(String originalText) {
        List<String> result = new ArrayList<>();
        try {
            // 使用lookahead匹配数字或字母+半角括号
            String[] parts = originalText.split("(?=(?<!\\d)\\d+\\.|[a-z]\\))");
            for (String part : parts) {
                part = part.trim();
                if (!part.isEmpty()) {
                    result.add(part);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            // On any exception, the whole input is kept as a single part.
            result.add(originalText);
        }
        return result;
    }
}

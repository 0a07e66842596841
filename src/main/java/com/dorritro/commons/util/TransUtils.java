package com.dorritro.commons.util;

import java.util.List;

/**
 * 翻译记录：累计翻译成功的字符数
 */
public class TransUtils {

    private static final String KEY_TRANS_CHAR_COUNT = "trans_char_count";

    public static void saveTrans(List<String> strings) {
        if (strings == null || strings.isEmpty()) {
            return;
        }
        long count = 0;
        for (String s : strings) {
            if (s != null) {
                count += s.length();
            }
        }
        PreUtil preUtil = PreUtil.getInstance(Dorritro.getApp());
        preUtil.put(KEY_TRANS_CHAR_COUNT, preUtil.get(KEY_TRANS_CHAR_COUNT, 0L) + count);
    }
}

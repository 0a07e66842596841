package com.dorritro.commons.util;

import android.text.TextUtils;

/**
 * PDF 文件名工具
 */
public class PDFUtils {

    /**
     * 报告名称转为可用的文件名：去掉文件名中不允许的字符和首尾空白
     */
    public static String getPdfName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name.trim().replaceAll("[\\\\/:*?\"<>|\\r\\n\\t]", "_");
    }
}

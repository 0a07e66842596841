package com.dorritro.commons.util;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 文件大小工具，sizeType：1 B，2 KB，3 MB，4 GB
 */
public class FileSizeUtil {

    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * 文件或文件夹（含子文件夹）的字节数，不存在时为 0
     */
    public static long getFilesSize(String filePath) {
        return getSize(new File(filePath));
    }

    private static long getSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getSize(child);
            }
        }
        return size;
    }

    /**
     * 文件或文件夹大小，按 sizeType 换算
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        return FormetFileSize(getFilesSize(filePath), sizeType);
    }

    /**
     * 文件或文件夹大小，自动选择单位，如 "1.25MB"
     */
    public static String getAutoFileOrFilesSize(String filePath) {
        long size = getFilesSize(filePath);
        int sizeType;
        if (size < 1024) {
            sizeType = SIZETYPE_B;
        } else if (size < 1024L * 1024) {
            sizeType = SIZETYPE_KB;
        } else if (size < 1024L * 1024 * 1024) {
            sizeType = SIZETYPE_MB;
        } else {
            sizeType = SIZETYPE_GB;
        }
        return FormetFileSize(size, sizeType) + getUnit(sizeType);
    }

    /**
     * 字节数换算为 sizeType 单位，保留两位小数
     */
    public static double FormetFileSize(long fileS, int sizeType) {
        double divisor;
        switch (sizeType) {
            case SIZETYPE_KB:
                divisor = 1024d;
                break;
            case SIZETYPE_MB:
                divisor = 1024d * 1024;
                break;
            case SIZETYPE_GB:
                divisor = 1024d * 1024 * 1024;
                break;
            default:
                divisor = 1d;
                break;
        }
        return BigDecimal.valueOf(fileS / divisor).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public static String getUnit(int sizeType) {
        switch (sizeType) {
            case SIZETYPE_KB:
                return "KB";
            case SIZETYPE_MB:
                return "MB";
            case SIZETYPE_GB:
                return "GB";
            default:
                return "B";
        }
    }
}

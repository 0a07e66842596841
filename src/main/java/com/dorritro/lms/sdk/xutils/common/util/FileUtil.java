package com.dorritro.lms.sdk.xutils.common.util;

import java.io.File;

public final class FileUtil {
    private FileUtil() {
    }

    /** Deletes a file, or a folder with all it holds. */
    public static boolean deleteFileOrDir(File path) {
        if (path == null || !path.exists()) {
            return true;
        }
        if (path.isDirectory()) {
            File[] files = path.listFiles();
            if (files != null) {
                for (File file : files) {
                    deleteFileOrDir(file);
                }
            }
        }
        return path.delete();
    }
}

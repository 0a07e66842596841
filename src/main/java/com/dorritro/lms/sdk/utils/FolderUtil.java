package com.dorritro.lms.sdk.utils;

import android.content.Context;

import java.io.File;

/** Folders of the app under its external files folder: root fileName, downloads, PDFs. */
public class FolderUtil {
    /** Name of the root folder. */
    public static String fileName = "Dorritro";
    /** Serial number of the device in use, for folders kept per device. */
    public static String snStr = "";

    private static String root(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, fileName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    private static String sub(Context context, String name) {
        File dir = new File(root(context) + name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /** Ends with the path separator. */
    public static String getDownloadPath(Context context) {
        return sub(context, "Download");
    }

    /** Ends with the path separator. */
    public static String getPdfPath(Context context) {
        return sub(context, "Pdf");
    }
}

package com.dorritro.diag.topscan.utils;

import android.content.Context;

import com.dorritro.framework.FileUtil;

public class DiagnoseExitUtils {
    /**
     * Deletes DorriTro/Diagnosis/Car/ under the private "libs" directory returned by getDir.
     */
    public static void deleteCarSo(Context context)  {
        String strDir = context.getDir("libs", Context.MODE_PRIVATE).getAbsolutePath() + "/DorriTro/Diagnosis/Car/";
        FileUtil.deleteDirectory(strDir);
    }
}

package com.dorritro.diag.topscan.utils

import com.blankj.utilcode.util.FileUtils
import com.dorritro.commons.util.IniUtil
import com.dorritro.commons.util.LLog
import com.dorritro.commons.util.ReadINIfile
import java.io.File

/**
 * Checks the public component's native libraries against the MD5 list the component ships in
 * FileCheck/FileInfo.ini (paths relative to the libs folder, '\' as separator).
 */
object SoFileChecker {

    private const val TAG = "SoFileChecker"

    /**
     * False when a listed .so file is missing or its MD5 differs; true otherwise, also when
     * the folder or its FileInfo.ini does not exist yet (nothing installed to check).
     */
    fun checkSoFiles(dir: File): Boolean {
        val fileInfo = File(dir, "FileCheck/FileInfo.ini")
        if (!dir.isDirectory || !fileInfo.exists()) {
            LLog.w(TAG, "checkSoFiles--no FileInfo.ini in ${dir.path}")
            return true
        }
        val md5Map = try {
            IniUtil.getFileInfo(ReadINIfile.parseFileInfo(ReadINIfile.readFileContent(fileInfo.path)))
        } catch (e: Exception) {
            LLog.w(TAG, "checkSoFiles--read error ${e.message}")
            return false
        }
        for ((path, md5) in md5Map) {
            if (!path.endsWith(".so", true)) continue
            val file = File(dir, path.replace("\\", "/"))
            val localMd5 = FileUtils.getFileMD5ToString(file)
            if (localMd5.isNullOrEmpty() || !localMd5.equals(md5, true)) {
                LLog.w(TAG, "checkSoFiles--md5 mismatch ${file.path}")
                return false
            }
        }
        return true
    }
}

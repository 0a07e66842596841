/*
 * Holds process-wide logging settings: a file tag, a log path and a file-writing flag. When the
 * object is first used, its initializer measures free external storage and allows file writing
 * only above 500 MiB. isWriteFile also needs a non-empty tag, so file logging stays off until
 * setFileTag or updateFileTag supplies one. setIsWriteFile can override the storage check either
 * way.
 */
package com.dorritro.logger

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmStatic

object LoggerConfig {

    const val LOG_TYPE_APP = "app"
    const val LOG_TYPE_DIAGNOSIS = "diagnosis"
    const val DIAGNOSE_SERVICE_TAG = "diagnose_service_log"

    const val TAG = "Top_scan"
    private var logFileTag: String = "";
    var logPath = ""
    private var isWriteFile = true;

    init {
        val availableExternalMemorySize = getAvailableExternalMemorySize();
        Log.d("Top_scan","availableExternalMemorySize $availableExternalMemorySize")
        // The limit is 524,288,000 bytes and still fits in an Int. Exactly that much free space
        // counts as too little. Unmounted storage, or an error while reading it, reports 0, so
        // file writing is turned off.
        if (availableExternalMemorySize > 500*1024*1024){
            isWriteFile = true;
        }else{
            isWriteFile = false;
        }
    }

    @JvmStatic
    fun isWriteFile(): Boolean {
        // The tag starts empty, so this stays false until a tag is set, whatever the storage check
        // found.
        return (getFileTag().isNotEmpty() && isWriteFile)
    }

    @JvmStatic
    fun setFileTag(fileTag: String?) {
        Log.d("Top_scan", "setFileTag  $fileTag")
        // A null tag keeps the previous one. An empty string is accepted and makes isWriteFile
        // false again.
        if (fileTag == null) {
            return
        }
        this.logFileTag = fileTag
        Logger.e("触发一次写日志")
    }

    @JvmStatic
    fun updateFileTag() {
        // This gives a 14-digit tag running from year to second. Locale.ENGLISH keeps the digits
        // ASCII on any device locale. Two calls within the same second produce the same tag.
        val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
        setFileTag(simpleDateFormat.format(Date()))
    }

    fun isDiagnoseTag(tag: String): Boolean {
        return tag == LOG_TYPE_DIAGNOSIS || tag == DIAGNOSE_SERVICE_TAG
    }

    @JvmStatic
    fun getProcessName(cxt: Context, pid: Int): String? {
        val am = cxt.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Returns null both when the system gives no process list and when no entry has the
        // requested pid.
        val runningApps = am.runningAppProcesses ?: return null
        for (procInfo in runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName
            }
        }
        return null
    }

    @JvmStatic
    fun getAvailableExternalMemorySize(): Long {
        try {
            var availableExternalMemorySize = 0L
            val sdcardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED
            )
            if (sdcardExist) {
                val path = Environment.getExternalStorageDirectory()
                val stat = StatFs(path.path)
                val blockSize = stat.blockSizeLong
                val availableBlocks = stat.availableBlocksLong
                // Both factors are Long, so large volumes do not overflow here.
                availableExternalMemorySize = blockSize * availableBlocks
            }
            return availableExternalMemorySize;
        }catch (e : Exception){
            Log.d("Top_scan", "getAvailableExternalMemorySize  error $e")
            return 0;
        }
    }

    @JvmStatic
    fun getFileTag(): String {
        return logFileTag
    }

    @JvmStatic
    fun seLogPath(logPath: String) {
        this.logPath = logPath
    }

    @JvmStatic
    fun setIsWriteFile(isWriteFile: Boolean) {
        this.isWriteFile = isWriteFile;
    }
}

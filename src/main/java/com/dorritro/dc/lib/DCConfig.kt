/*
 * Holds process-wide settings for event collection: mutable connection fields shared by all
 * callers, helpers that resolve the cache folder, the signed-in user's id and the selected device
 * serial, and fixed timing and size limits.
 */
package com.dorritro.dc.lib

import android.content.Context
import com.dorritro.dc.lib.tool.DCLog
import com.dorritro.dc.lib.tool.DCTool
import com.dorritro.dc.lib.utils.DCSPUtils
import com.dorritro.lms.sdk.LMS
import java.io.File

object DCConfig {
    var connectSN = ""
    var publicKey = HashMap<String, String>()
    fun cacheDir(context: Context): String {
        // The !! throws if external storage is unavailable; mkdirs also creates missing parents.
        val dir = "${context.externalCacheDir!!.absolutePath}/dc"
        File(dir).apply {
            if (!exists()) mkdirs()
        }
        return dir
    }

    fun dorritroId(): String {
        var result = ""
        try {
            val info = LMS.getInstance().localUserInfo
            result = info.dorritroId ?: ""
        } catch (e: Exception) {
            DCLog.w("dc_log", "埋点读取topdonId异常: ${e.message}")
        }
        return result
    }

    fun selectSn(context: Context?): String {
        if (context == null) return ""
        var result = ""
        try {
            if (DCTool.isLmsLogin()){
                // The key is per user, so each account keeps its own serial; with no login or on
                // any read error the result stays empty.
                result = DCSPUtils.read("dc_select_device_sn_${dorritroId()}", "")
            }
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * Times are milliseconds (30, 75, 300 s); byte limits come to 291840 and 15360.
     */
    const val MIN_LOOP_TIME = 30 * 1000L
    const val LIST_INTERVAL = 75 * 1000L
    const val UPLOAD_INTERVAL = 300 * 1000L
    const val UPLOAD_COUNT = 140
    const val ONE_MAX_BYTE = 1024 * 285
    const val MAX_BYTE = 1024L * 15
}

package com.dorritro.ocr.tool

import android.util.Log
import com.dorritro.ocr.OCRApp

/**
 * OCR log: handed to the host's OCRApp.logCall (level, tag, text, forced) when set, else written to
 * Logcat. d/i/w/e are ordinary lines (Logcat shows them as far as Log.isLoggable allows);
 * printI is always written.
 */
object OCRLog {

    @JvmStatic
    fun d(tag: String, msg: String) = log(Log.DEBUG, tag, msg, false)

    @JvmStatic
    fun i(tag: String, msg: String) = log(Log.INFO, tag, msg, false)

    @JvmStatic
    fun w(tag: String, msg: String) = log(Log.WARN, tag, msg, false)

    @JvmStatic
    fun e(tag: String, msg: String) = log(Log.ERROR, tag, msg, false)

    @JvmStatic
    fun printI(tag: String, msg: String) = log(Log.INFO, tag, msg, true)

    private fun log(level: Int, tag: String, msg: String, print: Boolean) {
        val call = OCRApp.logCall
        if (call != null) {
            call(level, tag, msg, print)
            return
        }
        if (print || Log.isLoggable(tag, level)) {
            Log.println(level, tag, msg)
        }
    }
}

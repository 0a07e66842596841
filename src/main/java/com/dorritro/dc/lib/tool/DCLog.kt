/*
 * Sends the tracking library's log lines either to a callback set by the host or to Logcat; every
 * public method goes through the one private log function.
 */
package com.dorritro.dc.lib.tool

import android.util.Log
import com.dorritro.dc.lib.DCApp

/**
 * 埋点日志：交给宿主设置的 DCApp.logCall（级别, tag, 内容, 是否强制输出）；未设置时写 Logcat。
 * d/i/w/e 只在调试模式（DCApp.instant.isDebug）输出，printD/printW 总是输出
 */
object DCLog {

    @JvmStatic
    fun d(tag: String, msg: String) = log(Log.DEBUG, tag, msg, false)

    @JvmStatic
    fun i(tag: String, msg: String) = log(Log.INFO, tag, msg, false)

    @JvmStatic
    fun w(tag: String, msg: String) = log(Log.WARN, tag, msg, false)

    @JvmStatic
    fun e(tag: String, msg: String) = log(Log.ERROR, tag, msg, false)

    @JvmStatic
    fun printD(tag: String, msg: String) = log(Log.DEBUG, tag, msg, true)

    @JvmStatic
    fun printW(tag: String, msg: String) = log(Log.WARN, tag, msg, true)

    private fun log(level: Int, tag: String, msg: String, print: Boolean) {
        // A host callback takes over completely: it gets the print flag, decides for itself, and
        // the debug check below is skipped.
        val call = DCApp.logCall
        if (call != null) {
            call(level, tag, msg, print)
            return
        }
        if (print || DCApp.instant.isDebug) {
            Log.println(level, tag, msg)
        }
    }
}

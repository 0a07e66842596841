/*
 * Writes log messages to Logcat under LoggerConfig.TAG, with the caller's tag as a prefix. It
 * prints nothing until setLoggable(true) is called, and it splits long text into 4000-character
 * chunks.
 */
package com.dorritro.logger.handler

import android.util.Log
import com.dorritro.logger.LoggerConfig

/**
 * 默认的日志实现类
 */
class DefaultLogHandler : LogHandler {

    private val max_lenght = 4000

    private var mLoggable: Boolean = false

    private fun isLoggable(tag: String, level: Int): Boolean {
        return mLoggable || Log.isLoggable(tag, level)
    }

    override fun onLog(level: Int, tag: String, msg: String?, tr: Throwable?) {
        if (!mLoggable) {
            return
        }
        var newMsg = msg
        if (newMsg == null) newMsg = ""
        if (tr != null) newMsg += '\n' + Log.getStackTraceString(tr)

        val length = newMsg.length
        var index = 0
        // For example, 9000 characters print as the chunks 0–4000, 4000–8000 and 8000–9000. The
        // last chunk is shortened to the 1000 characters left.
        while (index < length) {
            var newLength = max_lenght
            if (index + newLength > length) newLength = length - index
            Log.println(level, LoggerConfig.TAG, "$tag：${newMsg.substring(index, index + newLength)}")
            index += max_lenght
        }
    }

    override fun setLoggable(loggable: Boolean) {
        mLoggable = loggable
    }
}

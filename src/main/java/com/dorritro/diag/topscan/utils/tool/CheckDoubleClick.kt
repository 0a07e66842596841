/*
 * Flags a click as a fast repeat when the same call site, keyed by source file name plus line
 * number, was last hit between 1 and time milliseconds ago.
 */
package com.dorritro.diag.topscan.utils.tool

import java.util.HashMap

object CheckDoubleClick {

    private val records: MutableMap<String, Long> = HashMap()

    /**
     * 快速双次点击判断。
     * 以调用处的文件名和行号区分点击事件，与同一处上次点击的间隔处于 1..time 毫秒内时视为快速双次点击。
     */
    @JvmStatic
    fun isFastDoubleClick(
            time: Long = 1000
    ): Boolean {

        //记录过多时清空
        if (records.size > 1000) {
            records.clear()
        }

        //拿到调用者
        val element: StackTraceElement = Throwable().stackTrace[1]

        val key = element.fileName + element.lineNumber

        //寻找上次的记录时间
        var lastClickTime: Long? = records[key]

        if (lastClickTime == null) {
            // A first click at a site sees a gap equal to the whole current epoch time, so it
            // returns false.
            lastClickTime = 0L
        }

        var timed = 0L
        val thisClickTime = System.currentTimeMillis()
        timed = thisClickTime - lastClickTime

        //添加记录
        records.put(key, thisClickTime)

        // Example: with time 1000, a gap of 300 gives true, while a gap of 0 gives false.
        if (timed in 1..time) {
            //快速点击
            return true
        } else {
            return false
        }
    }
}

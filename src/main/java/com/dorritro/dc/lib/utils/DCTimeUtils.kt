package com.dorritro.dc.lib.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.SimpleTimeZone
import java.util.TimeZone

object DCTimeUtils {
    /**
     * Example: a rawOffset of 3600000 plus 3600000 DST savings during daylight time gives
     * "GMT+02:00". Any exception yields "GMT-00:00".
     */
    fun getGMT(): String {
        return try {
            val zone = TimeZone.getDefault()
            if (isDaylight()) {
                zone.rawOffset = zone.rawOffset + zone.dstSavings
            }
            createGmtOffsetString(zone.rawOffset)
        } catch (e: Exception) {
            "GMT-00:00"
        }
    }

    private fun createGmtOffsetString(offsetMillis: Int): String {
        // Seconds are dropped. Example: -12600000 ms is -210 minutes, which becomes sign '-', 3
        // hours and 30 minutes, giving "GMT-03:30".
        val offsetMinutes = offsetMillis / 60000
        var sign: Char = '+'
        var offset = offsetMinutes
        if (offsetMinutes < 0) {
            sign = '-'
            offset = -offset
        }
        val builder = StringBuilder(9)
        builder.append("GMT")
        builder.append(sign)
        appendNumber(builder, 2, offset / 60)
        builder.append(':')
        appendNumber(builder, 2, offset % 60)
        return builder.toString()
    }

    private fun appendNumber(builder: StringBuilder, count: Int, value: Int) {
        val string = value.toString()
        // Left-pads with zeros to count digits; a longer value is appended in full.
        for (i in 0 until count - string.length) {
            builder.append('0')
        }
        builder.append(string)
    }

    /**
     * judging android system whether Daylight Saving in your region or not ?
     *
     * @return true or false
     */
    fun isDaylight(): Boolean {
        // Formats one instant twice, in the default zone and in a zone of its standard offset
        // without daylight time; differing text means the default zone is shifted now.
        val currentTime = Date().time
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        //format system time one :  default format
        val androidCurrTime = simpleDateFormat.format(Date(currentTime))

        //format system time two : the default zone's standard offset, never shifted
        simpleDateFormat.timeZone = SimpleTimeZone(TimeZone.getDefault().rawOffset, TimeZone.getDefault().id)
        val androidCurrTime2 = simpleDateFormat.format(Date(currentTime))
        return androidCurrTime != androidCurrTime2
    }
}

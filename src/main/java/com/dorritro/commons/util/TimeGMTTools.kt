/*
 * Produces the device zone's UTC offset as text such as "GMT+08:00", adding the daylight saving
 * amount when it applies at the chosen moment. Daylight time is detected by formatting one instant
 * twice, with the default zone and with a zone holding only its standard offset.
 */
package com.dorritro.commons.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone

object TimeGMTTools {
    /**
     *  function: 获取当前手机GMT
     * return: GMT+hh:mm
     */
    @JvmStatic
    fun getNowGMT():String{
        val timeZone = TimeZone.getDefault()
        if (isDaylight()){
            // Changes only the zone object fetched here, not the process default, since getDefault
            // returns a copy.
            timeZone.rawOffset += timeZone.dstSavings
        }
        return createGmtOffsetString(timeZone.rawOffset)
    }

    /**
     *  function: 获取传入时间参数的GMT
     * parameter: timestamp : Long convert to  date
     * return: GMT+hh:mm
     */
    @JvmStatic
    fun getGMT(timestamp:Long):String{
        val timeZone = TimeZone.getDefault()
        if (isDaylight(timestamp)){
            timeZone.rawOffset += timeZone.dstSavings
        }
        return createGmtOffsetString(timeZone.rawOffset)
    }

    /**
     *  function: 是否为夏令时
     * return: true or false
     */
    @JvmStatic
    fun isDaylight(timestamp:Long = 0) :Boolean{
        val before: Long
        // A timestamp of 0, the default, means the current time.
        if (timestamp == 0L){
            before = Date().time
        }else{
            before = Date(timestamp).time
        }
        val df2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        val beforeTimeStr2: String = df2.format(Date(before))

        // The default zone's standard offset, never shifted by daylight time.
        df2.timeZone = SimpleTimeZone(TimeZone.getDefault().rawOffset, TimeZone.getDefault().id)
        //用当前时区的标准偏移再格式化一次，两次结果不同则视为夏令时
        val afterTimeStr2: String = df2.format(Date(before))

        // For example, in a zone with standard offset +1h and one hour of daylight time, a summer
        // instant prints 14:00 then 13:00, so the result is true.
        if (beforeTimeStr2 == afterTimeStr2){
            return false
        }else{
            return true
        }
    }


    private fun createGmtOffsetString(offsetMillis:Int):String{
        // Whole minutes: 19800000 ms gives 330 minutes, written "GMT+05:30"; a negative offset
        // keeps its sign while the digits use its magnitude.
        val offsetMinutes = offsetMillis / 60000
        var sign = '+'
        var offset = offsetMinutes
        if (offsetMinutes < 0){
            sign = '-'
            offset = -offsetMinutes
        }
        val builder = StringBuilder(9)
        builder.append("GMT")
        builder.append(sign)
        appendNumber(builder, 2, offset / 60)
        builder.append(":")
        appendNumber(builder, 2, offset % 60)

        val result =  builder.toString()
        LLogNoWrite.d("123","offsetMillis: $offsetMillis, $result")
        return result
    }

    private fun appendNumber(builder: StringBuilder, count: Int, value: Int) {
        val string = value.toString()
        // Left-pads with zeros to count digits; a longer value is appended whole.
        for (i in 0 until (count - string.length)) {
            builder.append('0')
        }
        builder.append(string)
    }
}

/*
 * Converts epoch milliseconds to text by shifting the instant so that a formatter fixed to one
 * zone prints another zone's wall-clock time. dateFormat shifts from GMT with transformTime and
 * then prints in GMT.
 */
package com.dorritro.lms.sdk.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Description：格式化日期0时区时间
 */
const val DATE_FORMAT_YMD_HMS = "yyyy-MM-dd HH:mm:ss"
const val DATE_FORMAT_YMD_HM = "yyyy-MM-dd HH:mm"

fun dateFormatZeroZone(millis: Long, pattern: String): String {
    var newMill = millis
    val utcZone = TimeZone.getTimeZone("GMT+8")
    val glZone = TimeZone.getTimeZone("GMT+0")
    // The net shift is +28,800,000 ms, because GMT+0 has no raw offset.
    newMill -= glZone.rawOffset
    newMill += utcZone.rawOffset

    val currentDate = Date(newMill)
    val formatter = SimpleDateFormat(pattern, Locale.ENGLISH)
    formatter.timeZone = TimeZone.getTimeZone("GMT+8")
    val calendar = Calendar.getInstance(
        TimeZone.getTimeZone("GMT+8")
    )
    calendar.time = currentDate
    // This is measured at the current moment, not at millis. With a GMT+0 default zone it is
    // -28,800,000, which cancels the earlier shift.
    val timezoneRawOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) - TimeZone.getTimeZone("GMT+8").getOffset(System.currentTimeMillis())
    val timezoneRawOffsetSecond = (timezoneRawOffset / 1000).toInt()
    calendar.add(Calendar.SECOND, timezoneRawOffsetSecond)
    return formatter.format(calendar.time)
}

/**
 * Description：格式化日期时间
 */
fun dateFormat(millis: Long, pattern: String, timeZone: TimeZone): String {
    val formatter = SimpleDateFormat(pattern, Locale.ENGLISH)
    // The formatter uses GMT; the timeZone argument only affects the shift done in
    // transformTime.
    formatter.timeZone = TimeZone.getTimeZone("GMT")
    val glZone = TimeZone.getTimeZone("GMT")
    return formatter.format( transformTime(millis,glZone, timeZone))
}

/**
 * A null date yields null.
 */
fun transformTime(date: Date?, oldZone: TimeZone, newZone: TimeZone): Date? {
    var finalTime: Date? = null
    if (date != null) {
        val timezoneOffset: Int = oldZone.getOffset(date.time) - newZone.getOffset(date.time)
        finalTime = Date(date.time - timezoneOffset)
    }
    return finalTime
}
fun transformTime(time: Long, oldZone: TimeZone, newZone: TimeZone): Date  {
    // Example: GMT to GMT+8 gives 0 - 28,800,000, so the result is eight hours later.
    val timezoneOffset: Int = oldZone.getOffset(time) - newZone.getOffset(time)
    return  Date(time - timezoneOffset)
}

/*
 * Formats epoch milliseconds with a pattern and English names, in the device's zone unless one is
 * given, and renders the device zone's current UTC offset.
 */
package com.dorritro.lms.sdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    public static String format(long millis, String pattern) {
        return format(millis, pattern, TimeZone.getDefault());
    }

    public static String format(long millis, String pattern, TimeZone timeZone) {
        // A new formatter per call, so no SimpleDateFormat instance is shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);
        sdf.setTimeZone(timeZone);
        return sdf.format(new Date(millis));
    }

    /** The device zone's current offset as "+08:00" / "-05:30". */
    public static String getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        int offsetMinutes = tz.getOffset(System.currentTimeMillis()) / 60000;
        char sign = offsetMinutes < 0 ? '-' : '+';
        offsetMinutes = Math.abs(offsetMinutes);
        // For example an offset of -330 minutes gives sign '-', then 330 / 60 = 5 and 330 % 60 =
        // 30, so "-05:30".
        return String.format(Locale.ENGLISH, "%c%02d:%02d", sign, offsetMinutes / 60, offsetMinutes % 60);
    }
}

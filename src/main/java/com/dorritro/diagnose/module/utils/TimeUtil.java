/*
 * Turns epoch-millisecond timestamps, given as long or as numeric text, and the current time into
 * date strings using fixed or caller-supplied SimpleDateFormat patterns. All of them use
 * Locale.ENGLISH and the default time zone. isToday checks whether a yyyy-MM-dd date is today.
 * Most methods build a fresh formatter per call and, on failure, return the input or the raw
 * millisecond number as text instead of throwing.
 */
package com.dorritro.diagnose.module.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /**
     * 将时间戳转为格式化时间
     *
     * @param ms        转换的时间戳
     * @param formatStr 时间样式
     */
    public static String format(String ms, String formatStr) {

        // Non-numeric text or a bad pattern lands in the empty catch and the input comes back
        // unchanged, e.g. format("abc", "yyyy") returns "abc".
        try {
            long msl = Long.parseLong(ms);
            SimpleDateFormat sdf = new SimpleDateFormat(formatStr, Locale.ENGLISH);
            return sdf.format(new Date(msl));
        } catch (Exception e) {
        }
        return ms;
    }

    /**
     * 转换当前时间
     *
     * @param formatStr 时间样式
     */
    public static String format(String formatStr) {
        // There is no catch here, so an invalid pattern throws IllegalArgumentException to the
        // caller.
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr, Locale.ENGLISH);
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 按指定样式格式化日期
     */
    public static String format(long ms ,String format) {
        // A bad pattern returns the millis as text, e.g. 1000 gives "1000".
        try {
            return new SimpleDateFormat(format, Locale.ENGLISH).format(new Date(ms));
        } catch (Exception e) {
            return ms + "";
        }
    }

    public static String formatYM(long ms) {
        try {
            return new SimpleDateFormat("yyyy-MM", Locale.ENGLISH).format(new Date(ms));
        } catch (Exception e) {
            return ms + "";
        }
    }

    public static String formatYMD(long ms) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(ms));
        } catch (Exception e) {
            return ms + "";
        }
    }

    /**
     * Behaves the same as format(long, String) despite its name; the pattern alone decides the
     * output.
     */
    public static String formatYMD(long ms,String formate) {
        try {
            return new SimpleDateFormat(formate, Locale.ENGLISH).format(new Date(ms));
        } catch (Exception e) {
            return ms + "";
        }
    }

    public static String formatYMDHM(String ms) {

        try {
            long msl = Long.parseLong(ms);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
            return sdf.format(new Date(msl));
        } catch (Exception e) {
        }
        return ms;
    }

    public static String formatTime(String ms) {

        try {
            long msl = Long.parseLong(ms);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            return sdf.format(new Date(msl));
        } catch (Exception e) {
        }
        return ms;
    }

    public static String formatTime(long ms) {

        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(ms));
        } catch (Exception e) {
            return ms + "";
        }
    }

    public static String formatHMS(long ms) {
        try {
            // Despite the name, the month and day come before the time.
            return new SimpleDateFormat("MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(ms));
        } catch (Exception e) {
            return ms + "";
        }
    }

    public static String formatHMS(String ms) {
        // Long.valueOf sits outside any try, so unlike the other String overloads, non-numeric
        // text throws NumberFormatException here.
        return formatHMS(Long.valueOf(ms));
    }

    public static String formatMDHM(String ms) {

        try {
            long msl = Long.parseLong(ms);
            // The non-Latin characters are not pattern letters, so SimpleDateFormat copies them as
            // literal text between month, day and time.
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm", Locale.ENGLISH);
            return sdf.format(new Date(msl));
        } catch (Exception e) {
        }
        return ms;
    }

    /**
     * 获取当前时间
     */
    public static String getTime() {

        try {
            long ms = System.currentTimeMillis();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            return sdf.format(new Date(ms));
        } catch (Exception e) {
        }
        return System.currentTimeMillis() + "";
    }

    /**
     * 获取当前时间
     */
    public static String getTimeEx() {

        try {
            long ms = System.currentTimeMillis();
            // An underscore and hyphens replace the space and colons, which keeps the result
            // usable in file names.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm", Locale.ENGLISH);
            return sdf.format(new Date(ms));
        } catch (Exception e) {
        }
        return System.currentTimeMillis() + "";
    }

    public static String getTimeName() {

        try {
            long ms = System.currentTimeMillis();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.ENGLISH);
            return sdf.format(new Date(ms));
        } catch (Exception e) {
        }
        return System.currentTimeMillis() + "";
    }

    public static String getTimeName2() {

        try {
            long ms = System.currentTimeMillis();
            // Digits only, 14 characters: year, month, day, hour, minute, second.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
            return sdf.format(new Date(ms));
        } catch (Exception e) {
        }
        return System.currentTimeMillis() + "";
    }

    public static String getTimeStr() {
        return System.currentTimeMillis() + "";
    }

    /**
     * A parse failure is rethrown unchecked, so callers must pass valid yyyy-MM-dd text. Both
     * calendars use the default time zone, and the day matches only when year and day-of-year are
     * both equal.
     */
    public static boolean isToday(String day){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        Calendar todayCalendar = calendar;
        Calendar dayCalendar = Calendar.getInstance();
        Date date = null;
        try {
            date = getDateFormat().parse(day);
        }
        catch (ParseException e) {
            throw new RuntimeException(e);
        }
        dayCalendar.setTime(date);
        boolean yearEqual = todayCalendar.get(Calendar.YEAR) == dayCalendar.get(Calendar.YEAR);
        boolean dayEqual = todayCalendar.get(Calendar.DAY_OF_YEAR) - dayCalendar.get(Calendar.DAY_OF_YEAR) == 0;
        return yearEqual && dayEqual;
    }
    /**
     * One formatter per thread, because SimpleDateFormat keeps mutable state and is not
     * thread-safe; getDateFormat creates it lazily the first time each thread asks.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<SimpleDateFormat>();
    public static SimpleDateFormat getDateFormat(){
        if(DateLocal.get()==null){
            DateLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH));
        }
        return DateLocal.get();
    }
}

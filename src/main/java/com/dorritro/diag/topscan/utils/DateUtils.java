/*
 * Converts date-time strings to epoch milliseconds and back with SimpleDateFormat in the English
 * locale. getMonthDay and getHourMin parse a "yyyy-MM-dd HH:mm:ss" string and reformat it, and
 * getTimeDifference subtracts two parsed values. Because parsing falls back to the current time,
 * bad input yields the present moment rather than an error. refreshTime hands a balance request to
 * a thread pool.
 */
package com.dorritro.diag.topscan.utils;

import com.geek.thread.GeekThreadPools;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.wallet.net.TDWalletHttpUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    public static String getMonthDay(String mDateStr) {
        try {
             // A ParseException is already handled inside getStringToDate, so an unparseable
             // string gives the current month and day here, not the input.
             return getDateToString(getStringToDate(mDateStr,"yyyy-MM-dd HH:mm:ss"),"MM.dd");
        } catch (Exception e) {
             e.printStackTrace();
        }
        return mDateStr;
    }

    public static String getHourMin(String mDateStr) {
         return getDateToString(getStringToDate(mDateStr,"yyyy-MM-dd HH:mm:ss"),"HH:mm");
    }

    /*
    * Convert time to string
    * */
    public static String getDateToString(long time, String style) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat(style, Locale.ENGLISH);
        try {
            String date = sf.format(d);
            return date;
        }catch (Exception e){
            return sf.format(new Date());
        }
    }

    /**
     * Date conversion
     *
     * @return time in milliseconds, or the current time if parsing fails
     */
    public static long getStringToDate(String date,String anotherFormat) {
        SimpleDateFormat format = new SimpleDateFormat(anotherFormat, Locale.ENGLISH);
        // Starts as now so a failed parse returns the current time instead of null.
        Date sDate = new Date();
        try {
            sDate = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sDate.getTime();
    }

    /**
     * Calculated The time interval
     * @return unit:millisecond
     */
    public static long getTimeDifference(String timeOne,String timeTwo,String anotherFormat){
        long timeone;
        long timetwo;
        try {
            timeone = getStringToDate(timeOne,anotherFormat);
            timetwo = getStringToDate(timeTwo,anotherFormat);

            LLog.w("bcf", "time1=" + timeone + "---time2=" + timetwo);

            // Positive when timeOne is later: 10:00:05 minus 10:00:00 gives 5000.
            long difference = (timeone - timetwo);

            return difference;
        } catch (Exception e) {
            e.printStackTrace();
            // Reached only for errors other than ParseException, which getStringToDate handles
            // itself.
            return 0;
        }
    }

    /**
     * 根据模板，格式化日期
     *
     * @param pattern
     * @return 格式化的日期
     */
    public static String getFormatedDateString(String pattern) {

        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);
            TimeZone timeZone = TimeZone.getDefault();
            sdf.setTimeZone(timeZone);
            Date now = new Date();
            return sdf.format(now);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Empty result when the pattern cannot be used.
        return "";
    }
    public static void refreshTime(){
        // The request runs on a pool thread, so this method returns without waiting for it.
        GeekThreadPools.executeWithGeekThreadPool(()->{
            TDWalletHttpUtils.INSTANCE.getBalance(null,null);
        });
    }

}

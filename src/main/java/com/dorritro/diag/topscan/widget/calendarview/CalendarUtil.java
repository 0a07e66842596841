package com.dorritro.diag.topscan.widget.calendarview;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date arithmetic for the calendar. Months are 1-based.
 */
public final class CalendarUtil {

    private CalendarUtil() {
    }

    /**
     * The given field of date as a number, e.g. getDate("MM", date) gives the month.
     */
    public static int getDate(String formatStr, Date date) {
        return Integer.parseInt(new SimpleDateFormat(formatStr, Locale.ENGLISH).format(date));
    }

    public static int getMonthDaysCount(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /**
     * Compares two days given as year, month, day: negative, zero or positive.
     */
    public static int compareTo(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        int a = (minYear * 100 + minMonth) * 100 + minDay;
        int b = (maxYear * 100 + maxMonth) * 100 + maxDay;
        return Integer.compare(a, b);
    }

    private static Calendar fromJava(java.util.Calendar c) {
        Calendar calendar = new Calendar();
        calendar.setYear(c.get(java.util.Calendar.YEAR));
        calendar.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        return calendar;
    }

    private static Calendar addDays(Calendar calendar, int days) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        return fromJava(c);
    }

    /**
     * The day before (a new object).
     */
    public static Calendar getPreCalendar(Calendar calendar) {
        return addDays(calendar, -1);
    }

    /**
     * The day after (a new object).
     */
    public static Calendar getNextCalendar(Calendar calendar) {
        return addDays(calendar, 1);
    }

    /**
     * Day of the week, 0 = Sunday .. 6 = Saturday.
     */
    static int getWeekDay(int year, int month, int day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * How many days of the previous month fill the first row before day 1.
     * weekStart: 1 = Sunday, 2 = Monday, 7 = Saturday.
     */
    static int getMonthViewStartDiff(int year, int month, int weekStart) {
        int week = getWeekDay(year, month, 1);
        int start = weekStart == 2 ? 1 : weekStart == 7 ? 6 : 0;
        return (week - start + 7) % 7;
    }

    /**
     * Row (0-based) of the day within its month's grid.
     */
    public static int getWeekFromDayInMonth(Calendar calendar, int weekStart) {
        int diff = getMonthViewStartDiff(calendar.getYear(), calendar.getMonth(), weekStart);
        return (calendar.getDay() + diff - 1) / 7;
    }

    /**
     * The 42 days (6 rows) shown for a month, with the neighbours' days marked as not current
     * month, and today marked.
     */
    static List<Calendar> initCalendarForMonthView(int year, int month, Calendar currentDate, int weekStart) {
        int diff = getMonthViewStartDiff(year, month, weekStart);
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -diff);
        List<Calendar> list = new ArrayList<>(42);
        for (int i = 0; i < 42; i++) {
            Calendar calendar = fromJava(c);
            calendar.setCurrentMonth(calendar.getYear() == year && calendar.getMonth() == month);
            calendar.setCurrentDay(calendar.isSameDay(currentDate));
            list.add(calendar);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }
}

/*
 * Value for one calendar day: year, 1-based month and day, flags for whether it belongs to the
 * shown month and whether it is today, and its marks. Equality, hash and ordering rest only on
 * year, month and day, so the flags and marks never affect them.
 */
package com.dorritro.diag.topscan.widget.calendarview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One day of the calendar, with the marks (schemes) attached to it.
 */
public final class Calendar implements Serializable, Comparable<Calendar> {

    private int year;
    private int month;
    private int day;
    /**
     * False for the neighbouring months' days that fill a month grid.
     */
    private boolean isCurrentMonth;
    private boolean isCurrentDay;
    private int schemeColor;
    private List<Scheme> schemes;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isCurrentMonth() {
        return isCurrentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        isCurrentMonth = currentMonth;
    }

    public boolean isCurrentDay() {
        return isCurrentDay;
    }

    public void setCurrentDay(boolean currentDay) {
        isCurrentDay = currentDay;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public List<Scheme> getSchemes() {
        return schemes;
    }

    public void setSchemes(List<Scheme> schemes) {
        this.schemes = schemes;
    }

    /**
     * The list is created on first use, so a day without marks keeps schemes null.
     */
    public void addScheme(Scheme scheme) {
        if (schemes == null) {
            schemes = new ArrayList<>();
        }
        schemes.add(scheme);
    }

    public boolean hasScheme() {
        // An empty list counts as no marks.
        return schemes != null && !schemes.isEmpty();
    }

    /**
     * Copies the marks of another calendar for the same day onto this one.
     */
    void mergeScheme(Calendar other) {
        // When the day has no marked entry, any marks it had are cleared.
        if (other == null) {
            schemes = null;
            schemeColor = 0;
            return;
        }
        // The list object is shared, not copied, so adding a scheme through either calendar
        // changes both.
        schemes = other.schemes;
        schemeColor = other.schemeColor;
    }

    boolean isSameDay(Calendar other) {
        return other != null && year == other.year && month == other.month && day == other.day;
    }

    /**
     * Negative, zero or positive as this day is before, equal to or after the other.
     */
    @Override
    public int compareTo(Calendar other) {
        // A null day sorts before any real day.
        if (other == null) {
            return 1;
        }
        // Both strings are yyyyMMdd, so text order follows date order; for example, "20240307"
        // comes before "20240312".
        return toString().compareTo(other.toString());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && isSameDay((Calendar) o);
    }

    @Override
    public int hashCode() {
        // Gives the same number as the yyyyMMdd form (2024, 3, 7 gives 20240307) and agrees with
        // equals, because it uses the same three fields.
        return (year * 100 + month) * 100 + day;
    }

    /**
     * The day as yyyyMMdd, e.g. 20240307; used as the key of the scheme map.
     */
    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }

    /**
     * A mark on a day, carrying any object the caller attaches.
     */
    public static final class Scheme implements Serializable {
        private int type;
        private int shcemeColor;
        private String scheme;
        private Object obj;

        public Scheme() {
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getShcemeColor() {
            return shcemeColor;
        }

        public void setShcemeColor(int shcemeColor) {
            this.shcemeColor = shcemeColor;
        }

        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        public Object getObj() {
            return obj;
        }

        public void setObj(Object obj) {
            this.obj = obj;
        }
    }
}

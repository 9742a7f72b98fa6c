// Stand-in for library haibin CalendarView (not served by the registry): one day of the calendar (month 1-12,
// week 0 = Sunday), with its scheme (a mark the app sets through CalendarView.setSchemeDate).
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public final class Calendar implements Serializable, Comparable<Calendar> {
    public int year;
    public int month;
    public int day;
    private int week;
    private boolean currentMonth;
    private boolean currentDay;
    private String scheme;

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

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    /** True for the days of the month shown, false for the neighbours' days that fill its first and last week. */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    /** True for today. */
    public boolean isCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public boolean hasScheme() {
        return scheme != null;
    }

    /** Local midnight at the start of this day. */
    public long getTimeInMillis() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    /** Days from the given day to this one: positive when this day is later. */
    public int differ(Calendar calendar) {
        return (int) (epochDay() - calendar.epochDay());
    }

    private long epochDay() {
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis() / 86400000L;
    }

    @Override
    public int compareTo(Calendar calendar) {
        return Long.compare(year * 10000L + month * 100 + day, calendar.year * 10000L + calendar.month * 100 + calendar.day);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Calendar && compareTo((Calendar) other) == 0;
    }

    @Override
    public int hashCode() {
        return year * 10000 + month * 100 + day;
    }

    /** yyyyMMdd: the key of the scheme map. */
    @Override
    public String toString() {
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }
}

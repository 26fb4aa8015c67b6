package com.ixsarex.kanfangshenqi.calendar.doim;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Plain date of view/CalendarView: month is 1-12 (callers may pass 0 or 13 for the neighbouring
 * months), week is the weekday, 0 = Sunday.
 */
public class CustomDate implements Serializable {

    public int year;
    public int month;
    public int day;
    public int week;

    /**
     * Today.
     */
    public CustomDate() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
        week = c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * Month 0 and 13 roll into the previous and next year.
     */
    public CustomDate(int year, int month, int day) {
        this.year = month < 1 ? year - 1 : month > 12 ? year + 1 : year;
        this.month = month < 1 ? 12 : month > 12 ? 1 : month;
        this.day = day;
    }

    /**
     * A copy of date on the given day of its month.
     */
    public static CustomDate modifiDayForObject(CustomDate date, int day) {
        return new CustomDate(date.year, date.month, day);
    }
}

/*
 * Converts between the 1-based months of CustomDate and the calendar view and the 0-based months
 * of java.util.Calendar. It answers questions about the month grid: how many days a month has,
 * which weekday the 1st falls on, whether a date is today or in this month, when next week's
 * Sunday is, whether a date matches a date string, and whether a date is today or later. Each
 * method builds a fresh Calendar in the default time zone, so results follow the device clock at
 * the moment of the call.
 */
package com.ixsarex.kanfangshenqi.util;

import com.ixsarex.kanfangshenqi.calendar.doim.CustomDate;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date helpers for view/CalendarView. Months are 1-12; month 0 and 13 roll into the year before
 * or after.
 */
public class CalendarUtil {

    private static Calendar firstOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() resets the hour, minute and other fields, so the Calendar holds midnight of the
        // 1st rather than the current time of day.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar;
    }

    public static int getDaysInMonth(int year, int month) {
        return firstOfMonth(year, month).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Weekday of the 1st, 0 = Sunday .. 6 = Saturday.
     */
    public static int getFirstDayOfWeek(int year, int month) {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives the column of
        // the 1st in a Sunday-first grid; a Wednesday 1st gives 4 - 1 = 3.
        return firstOfMonth(year, month).get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isToday(CustomDate date) {
        // Checks the year and month first, since the day number alone matches in every month.
        return isInCurrentMonth(date) && date.day == getCurrentDay();
    }

    public static boolean isInCurrentMonth(CustomDate date) {
        Calendar now = Calendar.getInstance();
        // Adding 1 turns Calendar's 0-based month into CustomDate's 1-based month.
        return date.year == now.get(Calendar.YEAR) && date.month == now.get(Calendar.MONTH) + 1;
    }

    /**
     * The Sunday that starts next week.
     */
    public static CustomDate getNextWeekStart() {
        Calendar calendar = Calendar.getInstance();
        // Adds 8 minus the weekday: on a Wednesday (4) it adds 4 days to reach Sunday, and on a
        // Sunday (1) it adds 7, so it never returns today.
        calendar.add(Calendar.DAY_OF_MONTH, 8 - calendar.get(Calendar.DAY_OF_WEEK));
        return new CustomDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Whether date is the day written as "yyyy-MM-dd".
     */
    public static boolean matchesDateString(CustomDate date, String text) {
        // Zero padding makes month 3 give "03", matching the stored text; a null text gives false.
        return String.format(Locale.US, "%04d-%02d-%02d", date.year, date.month, date.day).equals(text);
    }

    public static boolean isOnOrAfterToday(int year, int month, int day) {
        Calendar now = Calendar.getInstance();
        // Packs the date as one number: month*100 + day is at most 1231, so it never spills into
        // the year digits, and a plain integer comparison orders the dates.
        int today = now.get(Calendar.YEAR) * 10000 + (now.get(Calendar.MONTH) + 1) * 100
                + now.get(Calendar.DAY_OF_MONTH);
        return year * 10000 + month * 100 + day >= today;
    }
}

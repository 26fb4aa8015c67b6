/*
 * A month page kept as from/to bounds plus the list of WeekUnits that cover it. After every move,
 * from and to change and the weeks are built again. Paging stops at the optional min/max dates,
 * and a null bound means no limit. Selecting and deselecting are passed on to every week, and each
 * week acts only on a day it holds.
 */
package com.ixsarex.kanfangshenqi.calendar.manager;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * One month, from its 1st to its last day, shown as the Monday-to-Sunday weeks that cover it.
 */
public class MonthUnit extends DateRangeUnit {

    private final List<WeekUnit> weeks = new ArrayList<>();

    public MonthUnit(LocalDate date, LocalDate today, LocalDate minDate, LocalDate maxDate) {
        super(date.withDayOfMonth(1), lastDay(date), today, minDate, maxDate);
        rebuildWeeks();
    }

    /**
     * 31 days after the 1st always falls in the next month; its 1st less one day is the last day
     * of this month.
     */
    private static LocalDate lastDay(LocalDate date) {
        // Example: for a 30-day month, the 1st plus 31 days is the 2nd of next month. Moving back
        // to that month's 1st and subtracting one day gives the 30th. For February, the same steps
        // give its 28th or 29th.
        return date.withDayOfMonth(1).plusDays(31).withDayOfMonth(1).plusDays(-1);
    }

    public List<WeekUnit> getWeeks() {
        return weeks;
    }

    private void rebuildWeeks() {
        weeks.clear();
        // withDayOfWeek(1) is the Monday on or before the 1st, which may fall in the previous
        // month. The loop ends once a Monday is past the last day. So a 31-day month that starts
        // on a Sunday gets six rows.
        for (LocalDate monday = getFrom().withDayOfWeek(1); monday.compareTo(getTo()) <= 0; monday = monday.plusWeeks(1)) {
            weeks.add(new WeekUnit(monday, getToday(), getMinDate(), getMaxDate()));
        }
    }

    @Override
    public boolean hasNextPage() {
        // When maxDate falls inside this month, there is no next page.
        return getMaxDate() == null || getMaxDate().isAfter(getTo());
    }

    @Override
    public boolean hasPreviousPage() {
        return getMinDate() == null || getMinDate().isBefore(getFrom());
    }

    @Override
    public boolean moveNext() {
        boolean moved = hasNextPage();
        if (moved) {
            setFrom(getTo().plusDays(1));
            setTo(lastDay(getFrom()));
            rebuildWeeks();
        }
        return moved;
    }

    @Override
    public boolean movePrevious() {
        boolean moved = hasPreviousPage();
        if (moved) {
            // The day before the 1st is in the previous month; withDayOfMonth(1) takes it to that
            // month's start.
            setFrom(getFrom().plusDays(-1).withDayOfMonth(1));
            setTo(lastDay(getFrom()));
            rebuildWeeks();
        }
        return moved;
    }

    @Override
    public int getStepSize() {
        return 1;
    }

    @Override
    public void deselectDay(LocalDate date) {
        setChecked(false);
        for (WeekUnit week : weeks) {
            week.deselectDay(date);
        }
    }

    @Override
    public boolean selectDay(LocalDate date) {
        // A false result tells CalendarManager to build the page that holds the date.
        if (date == null || !contains(date)) {
            return false;
        }
        setChecked(true);
        for (WeekUnit week : weeks) {
            week.selectDay(date);
        }
        return true;
    }

    @Override
    LocalDate findMatchingDate(LocalDate date) {
        // Matches on month and day of month only, ignoring the year. Returns null when no day of
        // this page matches.
        for (LocalDate d = getFrom(); d.compareTo(getTo()) <= 0; d = d.plusDays(1)) {
            if (d.getMonthOfYear() == date.getMonthOfYear() && d.getDayOfMonth() == date.getDayOfMonth()) {
                return d;
            }
        }
        return null;
    }
}

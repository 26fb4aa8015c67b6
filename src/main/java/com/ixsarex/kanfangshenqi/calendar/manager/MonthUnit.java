package com.ixsarex.kanfangshenqi.calendar.manager;

import java.util.ArrayList;
import java.util.List;

import org.a.a.r;

/**
 * One month, from its 1st to its last day, shown as the Monday-to-Sunday weeks that cover it.
 */
public class MonthUnit extends DateRangeUnit {

    private final List<WeekUnit> weeks = new ArrayList<>();

    public MonthUnit(r date, r today, r minDate, r maxDate) {
        super(date.h(1), lastDay(date), today, minDate, maxDate);
        rebuildWeeks();
    }

    /**
     * 31 days after the 1st always falls in the next month; its 1st less one day is the last day
     * of this month.
     */
    private static r lastDay(r date) {
        return date.h(1).d(31).h(1).d(-1);
    }

    public List<WeekUnit> getWeeks() {
        return weeks;
    }

    private void rebuildWeeks() {
        weeks.clear();
        for (r monday = getFrom().i(1); monday.a(getTo()) <= 0; monday = monday.c(1)) {
            weeks.add(new WeekUnit(monday, getToday(), getMinDate(), getMaxDate()));
        }
    }

    @Override
    public boolean hasNextPage() {
        return getMaxDate() == null || getMaxDate().b(getTo());
    }

    @Override
    public boolean hasPreviousPage() {
        return getMinDate() == null || getMinDate().c(getFrom());
    }

    @Override
    public boolean moveNext() {
        boolean moved = hasNextPage();
        if (moved) {
            setFrom(getTo().d(1));
            setTo(lastDay(getFrom()));
            rebuildWeeks();
        }
        return moved;
    }

    @Override
    public boolean movePrevious() {
        boolean moved = hasPreviousPage();
        if (moved) {
            setFrom(getFrom().d(-1).h(1));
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
    public void deselectDay(r date) {
        setChecked(false);
        for (WeekUnit week : weeks) {
            week.deselectDay(date);
        }
    }

    @Override
    public boolean selectDay(r date) {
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
    r findMatchingDate(r date) {
        for (r d = getFrom(); d.a(getTo()) <= 0; d = d.d(1)) {
            if (d.f() == date.f() && d.g() == date.g()) {
                return d;
            }
        }
        return null;
    }
}

/*
 * Models one Monday-to-Sunday week as seven CalendarDay entries, each marked for today and for
 * lying within the bounds. moveNext and movePrevious shift the range by a week and rebuild the
 * entries. The page checks read the first and last entry, so the entries must be rebuilt after
 * each range change.
 */
package com.ixsarex.kanfangshenqi.calendar.manager;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class WeekUnit extends DateRangeUnit {
    @NonNull
    private final List<CalendarDay> days;

    public WeekUnit(@NonNull LocalDate date, @NonNull LocalDate today, @Nullable LocalDate minDate, @Nullable LocalDate maxDate) {
        // The range runs from date.withDayOfWeek(1) to date.withDayOfWeek(7). hasNextPage reads days.get(6), so the loop
        // must yield seven entries.
        super(date.withDayOfWeek(1), date.withDayOfWeek(7), today, minDate, maxDate);
        days = new ArrayList<>(7);//只存储星期的图形
        rebuildDays();//生成的CalendarDay实体包含了是否被选中和本身的日期,期间还判断了是否被选中
    }

    /**
     * 判断给出的日期是否可选
     */
    private boolean isSelectable(@NonNull LocalDate date) {
        boolean result = true;
        final LocalDate min = getMinDate();
        // Both bounds are inclusive: a date equal to the minimum or maximum stays selectable, and
        // a null bound imposes no limit.
        result = min == null || !date.isBefore(min);//不在最小界限之前
        final LocalDate max = getMaxDate();
        result = result && (max == null || !date.isAfter(max));//不在最大界限之后
        return result;
    }

    @Override
    public void deselectDay(@NonNull LocalDate date) {
        if (date != null) {
            // Dates outside the week leave the state untouched; otherwise the whole week is
            // cleared, not just the given day.
            if (getFrom().compareTo(date) > 0 || getTo().compareTo(date) < 0) {
                return;
            }
            setChecked(false);
            for (CalendarDay day : days) {
                day.setSelected(false);
            }
        }
    }

    @Override
    public boolean hasNextPage() {
        boolean result = true;
        final LocalDate max = getMaxDate();
        if (max != null) {
            // The maximum must lie strictly after Sunday, so a maximum equal to Sunday already
            // reports no next page.
            result = max.isAfter(this.days.get(6).getDate());
        }
        return result;
    }

    @Override
    public boolean hasPreviousPage() {
        boolean result = true;
        final LocalDate min = getMinDate();
        if (min != null) {
            // Likewise, the minimum must lie strictly before Monday for a previous page to exist.
            result = min.isBefore(this.days.get(0).getDate());
        }
        return result;
    }

    @Override
    public boolean selectDay(@NonNull LocalDate date) {
        if (date != null) {
            if (getFrom().compareTo(date) > 0 || getTo().compareTo(date) < 0) {
                return false;
            }
            setChecked(true);
            // Exactly the day equal to date ends up selected and all the others are cleared, so
            // one week holds at most one selection.
            for (CalendarDay day : days) {
                day.setSelected(day.getDate().isEqual(date));
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 在本周内查找月、日与传入日期相同的日期
     */
    @Override
    @Nullable
    LocalDate findMatchingDate(@NonNull LocalDate date) {
        if (date != null) {
            final int month = date.getMonthOfYear();
            final int day = date.getDayOfMonth();
            // Only month and day are compared, ignoring the year; the day in this week with that
            // month and day is returned, or null if none falls here.
            for (LocalDate d = getFrom(); (d.compareTo(getTo()) <= 0); d = d.plusDays(1)) {
                if (month == d.getMonthOfYear() && day == d.getDayOfMonth()) {
                    return d;
                }
            }
        }
        return null;
    }

    @Override
    public boolean moveNext() {
        boolean moved = hasNextPage();
        if (moved) {
            // Both ends move by a week before rebuildDays, which reads getFrom and getTo to
            // regenerate the entries.
            setFrom(getFrom().plusWeeks(1));
            setTo(getTo().plusWeeks(1));
            rebuildDays();
        }
        return moved;
    }

    @Override
    public boolean movePrevious() {
        boolean moved = hasPreviousPage();
        if (moved) {
            setFrom(getFrom().minusWeeks(1));
            setTo(getTo().minusWeeks(1));
            rebuildDays();
        }
        return moved;
    }

    @Override
    public int getStepSize() {
        return 1;
    }

    @NonNull
    public List<CalendarDay> getDays() {
        return days;
    }

    /**
     * 根据星期区间生成星期的图形
     */
    public void rebuildDays() {
        // Clearing first keeps the list at exactly seven entries for the inclusive
        // Monday-to-Sunday loop.
        days.clear();
        for (LocalDate date = getFrom(); date.compareTo(getTo()) <= 0; date = date.plusDays(1)) {
            final CalendarDay day = new CalendarDay(date, date.equals(getToday()));
            day.setSelectable(isSelectable(date));
            days.add(day);
        }
    }
}

/*
 * Adds optional min and max bounds to a calendar range and turns a date into a zero-based week row
 * of its month. getPositionFor chooses which date to place and getOffset does the week arithmetic.
 */
package com.ixsarex.kanfangshenqi.calendar.manager;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public abstract class DateRangeUnit extends CalendarUnit {

    @Nullable
    private LocalDate minDate;
    @Nullable
    private LocalDate maxDate;

    protected DateRangeUnit(@NonNull LocalDate startDate, @NonNull LocalDate endDate, @NonNull LocalDate today, @Nullable LocalDate minDate,
                            @Nullable LocalDate maxDate) {
        super(startDate, endDate, today);

        // Equal bounds pass, and either bound may be null.
        if (minDate != null && maxDate != null && minDate.isAfter(maxDate)) {
            throw new IllegalArgumentException("Min date should be before max date");
        }

        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    /**
     * 在当前区间中查找与传入的date对应的日期
     */
    @Nullable
    abstract LocalDate findMatchingDate(@NonNull LocalDate date);

    /**
     * @return Returns 传入的date所在行的位置
     */
    public int getPositionFor(@Nullable LocalDate date) {
        LocalDate firstValidDay = getFrom();
        // When the minimum falls after the range start, the passed date is ignored and the row of
        // the minimum is returned instead.
        if (minDate != null && minDate.isAfter(firstValidDay)) {
            date = minDate;
        }
        return getOffset(date);
    }

    /**
     * year ,month,firstDay三部分确定的偏移量
     */
    protected int getOffset(@Nullable LocalDate date) {
        // Null maps to row 0. Example: if the 1st is a Wednesday, the week starts on the Monday
        // two days earlier, so the 20th is 21 days later and 21 / 7 gives row 3.
        if (date == null) {
            return 0;
        }
        // 从当月1号所在周的第一天到date之间的整周数
        return Days.daysBetween(date.withDayOfMonth(1).withDayOfWeek(1), date).dividedBy(7).getDays();
    }

    @Nullable
    public LocalDate getMinDate() {
        return minDate;
    }

    @Nullable
    public LocalDate getMaxDate() {
        return maxDate;
    }

    LocalDate getFirstValidDate() {
        final LocalDate firstWeekDay = getFrom();
//      如果本周第一天在最小日期之前就取最小日期
        return (minDate != null && firstWeekDay.isBefore(minDate)) ? minDate : firstWeekDay;
    }
}

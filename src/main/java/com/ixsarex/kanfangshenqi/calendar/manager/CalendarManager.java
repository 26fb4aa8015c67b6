package com.ixsarex.kanfangshenqi.calendar.manager;

import org.joda.time.LocalDate;

/**
 * State of the collapse calendar: the shown page (a MonthUnit or a WeekUnit, per mode), the
 * selected day and the date bounds. Tells the title callback on every change of page or
 * selection.
 */
public class CalendarManager {

    private final LocalDate today = LocalDate.now();
    private final LocalDate initialSelected;
    private final CalendarMode initialMode;
    private final LocalDate minDate;
    private final LocalDate maxDate;
    private LocalDate selected;
    private CalendarMode mode;
    private DateRangeUnit unit;
    private CalendarTitleCallback titleCallback;

    public CalendarManager(LocalDate selected, CalendarMode mode, LocalDate minDate, LocalDate maxDate) {
        this.initialSelected = selected;
        this.initialMode = mode;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.selected = selected;
        show(selected, mode);
        unit.selectDay(selected);
    }

    public void setTitleCallback(CalendarTitleCallback callback) {
        titleCallback = callback;
        notifyTitle();
    }

    /**
     * Back to the day and mode given at construction.
     */
    public void reset() {
        unit.deselectDay(selected);
        selected = initialSelected;
        show(selected, initialMode);
        unit.selectDay(selected);
        notifyTitle();
    }

    public DateRangeUnit getUnit() {
        return unit;
    }

    public CalendarMode getMode() {
        return mode;
    }

    public LocalDate getSelectedDay() {
        return selected;
    }

    public LocalDate getToday() {
        return today;
    }

    public boolean next() {
        boolean moved = unit.moveNext();
        if (moved) {
            unit.selectDay(selected);
            notifyTitle();
        }
        return moved;
    }

    public boolean prev() {
        boolean moved = unit.movePrevious();
        if (moved) {
            unit.selectDay(selected);
            notifyTitle();
        }
        return moved;
    }

    /**
     * Selects date, moving to the page that holds it when the shown one does not.
     */
    public void selectDay(LocalDate date) {
        unit.deselectDay(selected);
        selected = date;
        if (!unit.selectDay(date)) {
            show(date, mode);
            unit.selectDay(date);
        }
        notifyTitle();
    }

    /**
     * Switches between month and week. The new page is the one of the selected day when the
     * shown page holds it, otherwise the one of the shown page's first day.
     */
    public void setMode(CalendarMode newMode) {
        if (newMode == mode) {
            return;
        }
        show(unit.contains(selected) ? selected : unit.getFrom(), newMode);
        unit.selectDay(selected);
        notifyTitle();
    }

    private void show(LocalDate date, CalendarMode newMode) {
        mode = newMode;
        unit = newMode == CalendarMode.MONTH ? new MonthUnit(date, today, minDate, maxDate)
                : new WeekUnit(date, today, minDate, maxDate);
    }

    private void notifyTitle() {
        if (titleCallback != null) {
            LocalDate date = unit.contains(selected) ? selected : unit.getFrom();
            titleCallback.onTitleChanged(date.toString().substring(0, 4) + "年" + date.getMonthOfYear() + "月", date);
        }
    }
}

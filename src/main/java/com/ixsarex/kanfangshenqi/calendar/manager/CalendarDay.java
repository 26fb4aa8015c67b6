/*
 * Data for one day cell. date and today are fixed when the cell is built; selected and selectable
 * are flags that the page changes later and the view reads. A new day is selectable and not
 * selected.
 */
package com.ixsarex.kanfangshenqi.calendar.manager;

import org.joda.time.LocalDate;

/**
 * One day cell: its date and whether it is today, selected and selectable.
 */
public class CalendarDay {

    private final LocalDate date;
    private final boolean today;
    private boolean selected;
    private boolean selectable = true;

    public CalendarDay(LocalDate date, boolean today) {
        this.date = date;
        this.today = today;
    }

    public LocalDate getDate() {
        return date;
    }

    public boolean isToday() {
        return today;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }
}

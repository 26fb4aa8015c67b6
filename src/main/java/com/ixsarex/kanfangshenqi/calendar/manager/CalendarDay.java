package com.ixsarex.kanfangshenqi.calendar.manager;

import org.a.a.r;

/**
 * One day cell: its date and whether it is today, selected and selectable.
 */
public class CalendarDay {

    private final r date;
    private final boolean today;
    private boolean selected;
    private boolean selectable = true;

    public CalendarDay(r date, boolean today) {
        this.date = date;
        this.today = today;
    }

    public r getDate() {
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

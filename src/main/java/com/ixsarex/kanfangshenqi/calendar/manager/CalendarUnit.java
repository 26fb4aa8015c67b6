package com.ixsarex.kanfangshenqi.calendar.manager;

import org.a.a.r;

/**
 * A page of the calendar (a week or a month): the range getFrom() to getTo(), paged with
 * moveNext/movePrevious. checked marks that the selected day lies in this page.
 */
public abstract class CalendarUnit {

    private r from;
    private r to;
    private final r today;
    private boolean checked;

    protected CalendarUnit(r from, r to, r today) {
        this.from = from;
        this.to = to;
        this.today = today;
    }

    public r getFrom() {
        return from;
    }

    public r getTo() {
        return to;
    }

    public r getToday() {
        return today;
    }

    protected void setFrom(r from) {
        this.from = from;
    }

    protected void setTo(r to) {
        this.to = to;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Whether date lies within getFrom() to getTo(), both included.
     */
    public boolean contains(r date) {
        return from.a(date) <= 0 && to.a(date) >= 0;
    }

    public abstract boolean hasNextPage();

    public abstract boolean hasPreviousPage();

    public abstract boolean moveNext();

    public abstract boolean movePrevious();

    public abstract int getStepSize();

    public abstract void deselectDay(r date);

    /**
     * Marks date selected; false, with nothing changed, when date is not in this page.
     */
    public abstract boolean selectDay(r date);
}

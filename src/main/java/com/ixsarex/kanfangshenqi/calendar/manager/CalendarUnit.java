package com.ixsarex.kanfangshenqi.calendar.manager;

import org.joda.time.LocalDate;

/**
 * A page of the calendar (a week or a month): the range getFrom() to getTo(), paged with
 * moveNext/movePrevious. checked marks that the selected day lies in this page.
 */
public abstract class CalendarUnit {

    private LocalDate from;
    private LocalDate to;
    private final LocalDate today;
    private boolean checked;

    protected CalendarUnit(LocalDate from, LocalDate to, LocalDate today) {
        this.from = from;
        this.to = to;
        this.today = today;
    }

    public LocalDate getFrom() {
        return from;
    }

    public LocalDate getTo() {
        return to;
    }

    public LocalDate getToday() {
        return today;
    }

    protected void setFrom(LocalDate from) {
        this.from = from;
    }

    protected void setTo(LocalDate to) {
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
    public boolean contains(LocalDate date) {
        return from.compareTo(date) <= 0 && to.compareTo(date) >= 0;
    }

    public abstract boolean hasNextPage();

    public abstract boolean hasPreviousPage();

    public abstract boolean moveNext();

    public abstract boolean movePrevious();

    public abstract int getStepSize();

    public abstract void deselectDay(LocalDate date);

    /**
     * Marks date selected; false, with nothing changed, when date is not in this page.
     */
    public abstract boolean selectDay(LocalDate date);
}

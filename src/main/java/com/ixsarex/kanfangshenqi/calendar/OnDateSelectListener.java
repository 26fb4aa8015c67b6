package com.ixsarex.kanfangshenqi.calendar;

import org.joda.time.LocalDate;

/**
 * Told the day selected in CollapseCalendarView, whether by a tap or by the calendar itself.
 */
public interface OnDateSelectListener {

    void onDateSelected(LocalDate date);
}

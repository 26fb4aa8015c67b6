package com.ixsarex.kanfangshenqi.calendar;

import org.a.a.r;

/**
 * Told the day selected in CollapseCalendarView, whether by a tap or by the calendar itself.
 */
public interface OnDateSelectListener {

    void onDateSelected(r date);
}

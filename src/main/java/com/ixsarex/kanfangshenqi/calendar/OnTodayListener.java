package com.ixsarex.kanfangshenqi.calendar;

/**
 * Tap on the weekday header of CollapseCalendarView: go back to today.
 */
public interface OnTodayListener {

    void onTodayClick();
}

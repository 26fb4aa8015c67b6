package com.ixsarex.kanfangshenqi.calendar.manager;

/**
 * What the calendar shows: a whole month, or one week.
 */
public enum CalendarMode {
    MONTH, WEEK
}

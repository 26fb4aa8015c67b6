package com.ixsarex.kanfangshenqi.calendar.manager;

import org.joda.time.LocalDate;

/**
 * Told the title ("yyyy年M月") whenever the shown page or the selected day changes; date is the
 * day the title was taken from.
 */
public interface CalendarTitleCallback {

    void onTitleChanged(String title, LocalDate date);
}

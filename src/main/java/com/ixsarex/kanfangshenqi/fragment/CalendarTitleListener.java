package com.ixsarex.kanfangshenqi.fragment;

import com.ixsarex.kanfangshenqi.calendar.manager.CalendarTitleCallback;

/**
 * Copies the calendar manager's title text into PlansFragment.calendarTitleText. The second argument is
 * ignored.
 */
class CalendarTitleListener implements CalendarTitleCallback {
    final PlansFragment fragment;

    CalendarTitleListener(PlansFragment plansfragment)
    {
        fragment = plansfragment;
    }

    @Override
    public void onTitleChanged(String s, org.joda.time.LocalDate date)
    {
        fragment.calendarTitleText.setText(s);
    }
}

package com.ixsarex.kanfangshenqi.calendar;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.ixsarex.kanfangshenqi.calendar.manager.CalendarMode;

/**
 * Flings on CollapseCalendarView: up collapses to a week, down expands to the month, left and
 * right page forward and back.
 */
class CalendarGestureListener extends GestureDetector.SimpleOnGestureListener {
    final CollapseCalendarView owner;

    CalendarGestureListener(CollapseCalendarView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (Math.abs(velocityY) > Math.abs(velocityX)) {
            owner.setMode(velocityY < 0 ? CalendarMode.WEEK : CalendarMode.MONTH);
        } else if (velocityX < 0) {
            owner.nextMonth();
        } else {
            owner.previousMonth();
        }
        return true;
    }
}

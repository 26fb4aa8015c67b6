package com.ixsarex.kanfangshenqi.fragment;

import com.ixsarex.kanfangshenqi.calendar.OnTodayListener;

import org.joda.time.LocalDate;

/**
 * 日历中显示今天
 */
class PlanTodayListener implements OnTodayListener {

    final PlansFragment planFragment;

    PlanTodayListener(PlansFragment planFragment) {
        this.planFragment = planFragment;
    }

    @Override
    public void onTodayClick() {
        // selectDate takes a string, so today is passed as LocalDate.now().toString().
        planFragment.calendarView.selectDate(LocalDate.now().toString());
    }
}

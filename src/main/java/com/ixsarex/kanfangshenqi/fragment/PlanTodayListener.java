package com.ixsarex.kanfangshenqi.fragment;

import com.ixsarex.kanfangshenqi.calendar.OnTodayListener;

import org.a.a.r;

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
        // selectDate takes a string, so today is passed as r.a().toString().
        planFragment.calendarView.selectDate(r.a().toString());
    }
}

/*
 * Reacts to a calendar date selection by showing that date's day of month on the PlansFragment and
 * then loading the plans for the full date.
 */
package com.ixsarex.kanfangshenqi.fragment;

import com.ixsarex.kanfangshenqi.calendar.OnDateSelectListener;

import org.joda.time.LocalDate;

/**
 * 日期修改后加载日期数据
 */
class PlanDateListener implements OnDateSelectListener {

    final PlansFragment planFragment;

    PlanDateListener(PlansFragment planFragment) {
        this.planFragment = planFragment;
    }

    @Override
    public void onDateSelected(LocalDate date) {
        planFragment.showDay(date.getDayOfMonth());
        planFragment.loadPlans(date);
    }
}

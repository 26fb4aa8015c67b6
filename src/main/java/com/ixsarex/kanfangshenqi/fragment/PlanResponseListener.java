/*
 * Fills PlansFragment's plan list for the date this listener was created with, using a plans
 * response grouped by appointment date.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.view.View;

import com.android.volley.Response;
import com.ixsarex.kanfangshenqi.adapter.HouseListAdapter;
import com.ixsarex.kanfangshenqi.response.PlansResponse;

import org.joda.time.LocalDate;

class PlanResponseListener implements Response.Listener<PlansResponse> {

    final PlansFragment planFragment;
    private final LocalDate selectedDate;

    PlanResponseListener(PlansFragment planFragment, LocalDate date) {
        this.planFragment = planFragment;
        this.selectedDate = date;
    }

    @Override
    public void onResponse(PlansResponse response) {
        // Loading is hidden for every response, but the lists and views change only when the
        // status is "1".
        planFragment.hideLoading();
        if (response != null && response.getStatus().equals("1")) {
            // Both lists are emptied before refilling, and the adapter below wraps plans itself.
            if (planFragment.plans.size() > 0) {
                planFragment.plans.clear();
            }
            if (planFragment.filteredPlans.size() > 0) {
                planFragment.filteredPlans.clear();
            }
            planFragment.showCalendar();//日历
            if (response.getDataList() != null) {
                planFragment.toastTextView.setVisibility(View.VISIBLE);
                for (int i = 0; i < response.getDataList().size(); i++) {
                    // Entries are matched by comparing the selected date's ISO year-month-day
                    // string with appointmentTime. The first match fills plans and hides the
                    // no-plans hint; without a match, the hint stays visible.
                    if (selectedDate.toString().equals(response.getDataList().get(i).getAppointmentTime())) {//有找到
                        planFragment.toastTextView.setVisibility(View.INVISIBLE);
                        planFragment.unfinishedPlans = response.getDataList().get(i).getData();
                        for (int y = 0; y < planFragment.unfinishedPlans.size(); y++) {
                            planFragment.plans.add(planFragment.unfinishedPlans.get(y));
                        }
                        break;
                    }
                    planFragment.toastTextView.setVisibility(View.VISIBLE);
                }
                planFragment.planListView.setAdapter(new HouseListAdapter(planFragment.plans, planFragment.inflater, planFragment.getActivity()));
            } else {
                // With no data list, the adapter wraps the now empty plans list and the hint is
                // shown.
                planFragment.planListView.setAdapter(new HouseListAdapter(planFragment.plans, planFragment.inflater, planFragment.getActivity()));
                planFragment.toastTextView.setVisibility(View.VISIBLE);//显示该天没有找到
            }
        }
    }
}

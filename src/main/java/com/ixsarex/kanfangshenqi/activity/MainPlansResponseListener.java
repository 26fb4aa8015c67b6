/*
 * Volley listener that applies an already parsed PlansResponse whose status is "1". It sets
 * PlansFragment's refresh flag. For a non-empty list it also rebuilds the static marked dates from
 * each plan's appointment time and refreshes the activity's plan fragment if one exists.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.android.volley.Response.Listener;
import com.ixsarex.kanfangshenqi.fragment.PlansFragment;
import com.ixsarex.kanfangshenqi.response.PlansResponse;

import java.util.ArrayList;

class MainPlansResponseListener implements Listener {
    final MainActivity activity;

    MainPlansResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    public void handlePlansResponse(PlansResponse response) {
        // A null response or any status other than "1" leaves all state unchanged.
        if (response != null && response.getStatus().equals("1")) {
            if (response.getDataList().size() == 0) {
                PlansFragment.needsRefresh = true;
            } else {
                PlansFragment.needsRefresh = false;
            }
            if (response.getDataList().size() != 0) {

                if (PlansFragment.markedDates == null) {
                    PlansFragment.markedDates = new ArrayList<>();
                }
                PlansFragment.markedDates.clear();

                for (int i = 0; i < response.getDataList().size(); i++) {
                    String markedDate = response.getDataList().get(i).getAppointmentTime();
                    PlansFragment.markedDates.add(markedDate);
                }

                if (activity.planFragment != null) {
                    activity.planFragment.refreshState();
                }

            }
        }
    }

    @Override
    public void onResponse(Object response) {
        // The object is cast to PlansResponse, so any other type throws ClassCastException.
        handlePlansResponse((PlansResponse) response);
    }
}

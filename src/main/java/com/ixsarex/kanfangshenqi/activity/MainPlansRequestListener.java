/*
 * Handles the plans request issued from MainActivity. It parses the JSON with Gson, stores the
 * unappointed-plan count in UserSettings and posts an UnPlan event. It then rebuilds
 * PlansFragment's static list of marked dates from each plan's appointment time and asks the given
 * fragment to refresh. The showLoading flag says whether this request showed the loading view, so
 * every outcome hides loading only in that case.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.app.XWApplication;
import com.ixsarex.kanfangshenqi.fragment.PlansFragment;
import com.ixsarex.kanfangshenqi.model.UnPlan;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.response.PlansResponse;
import com.ixsarex.kanfangshenqi.util.UserSettings;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

class MainPlansRequestListener implements RequestListener {
    final MainActivity activity;
    private final PlansFragment plansFragment;
    private final boolean showLoading;

    MainPlansRequestListener(MainActivity activity, PlansFragment plansFragment, boolean showLoading) {
        this.activity = activity;
        this.plansFragment = plansFragment;
        this.showLoading = showLoading;
    }

    @Override
    public void onError(String tag, String response) {
        if (showLoading) {
            activity.hideLoading();
        }
    }

    @Override
    public void onSuccess(String tag, String response) {
        // The calendar is shown as soon as a successful response arrives, before parsing.
        // plansFragment may be null.
        if (plansFragment != null) {
            plansFragment.showCalendar();
        }
        if (showLoading) {
            activity.hideLoading();
        }

        Gson gson = new Gson();
        PlansResponse plansResponse = gson.fromJson(response, PlansResponse.class);
        UserSettings.getInstance(XWApplication.getInstance()).setUnappointPlanCount(plansResponse.getUnappointPlanCount());
        EventBus.getDefault().post(new UnPlan());

        // needsRefresh is true exactly when the list is empty. An empty list also leaves the
        // previous marked dates in place and skips refreshState.
        if (plansResponse.getDataList().size() == 0) {
            PlansFragment.needsRefresh = true;
        } else {
            PlansFragment.needsRefresh = false;
        }
        if (plansResponse.getDataList().size() != 0) {

            if (PlansFragment.markedDates == null) {
                PlansFragment.markedDates = new ArrayList<>();
            } else {
                PlansFragment.markedDates.clear();
            }
            // Adds one date for each entry, in response order. For example, two plans give two
            // marked dates, and duplicate dates are kept.
            for (int i = 0; i < plansResponse.getDataList().size(); i++) {
                String markedDate = plansResponse.getDataList().get(i).getAppointmentTime();
                PlansFragment.markedDates.add(markedDate);
            }
            if (plansFragment != null) {
                plansFragment.refreshState();
            }

        }
    }

    @Override
    public void onFailure(String tag, String result) {
        if (showLoading) {
            activity.hideLoading();
        }
    }
}

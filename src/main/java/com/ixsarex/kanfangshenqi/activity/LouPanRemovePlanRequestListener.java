/*
 * Handles the result of removing one plan. Every outcome hides loading. Success also updates local
 * state, notifies other screens through EventBus and asks MainActivity to reload plans.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.ixsarex.kanfangshenqi.fragment.PlansFragment;
import com.ixsarex.kanfangshenqi.model.PlansInfo;
import com.ixsarex.kanfangshenqi.model.RemovePlan;
import com.ixsarex.kanfangshenqi.model.UnPlan;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.util.StringUtil;
import com.ixsarex.kanfangshenqi.util.UserSettings;

import org.greenrobot.eventbus.EventBus;

class LouPanRemovePlanRequestListener implements RequestListener {
    final LouPanActivity activity;
    private final PlansInfo info;

    LouPanRemovePlanRequestListener(LouPanActivity activity, PlansInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onError(String tag, String response) {
        activity.hideLoading();
    }

    @Override
    public void onSuccess(String tag, String response) {
        activity.hideLoading();
        activity.pendingPlans.remove(info);

        // When the removed plan has no appointment time, the stored unappointed-plan count is
        // lowered by one and an UnPlan event is posted.
        if (!StringUtil.isNotEmpty(info.getAppointmentTime())) {
            UserSettings.getInstance().decrementUnappointPlanCount();
            EventBus.getDefault().post(new UnPlan());
        }

        activity.adapter.notifyDataSetChanged();
        // Once the last pending plan is gone, the plans fragment is flagged for refresh and the
        // empty view is shown.
        if (!StringUtil.isNotEmpty(activity.pendingPlans)) {
            PlansFragment.needsRefresh = true;
            activity.setEmptyVisible(true);
        }
        EventBus.getDefault().post(new RemovePlan(info.getBuildingId()));
        // This uses the static MainActivity instance, so that instance must be set when the
        // response arrives.
        MainActivity.instance.requestPlans();
    }

    @Override
    public void onFailure(String tag, String result) {
        activity.hideLoading();
    }
}

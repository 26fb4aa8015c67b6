/*
 * Handles the reply to adding the building on BuildingDetailInfoActivity to the user's viewing
 * plan. Success clears PlansFragment.needsRefresh, increments the stored count of unappointed
 * plans, posts an UnPlan event and shows a toast. It then marks the building as planned and swaps
 * in the planned button background. An error whose message contains "已经加入" marks the building
 * planned without the toast, counter or event. All paths hide the loading overlay.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.fragment.PlansFragment;
import com.ixsarex.kanfangshenqi.model.UnPlan;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.response.GetCodeResponse;
import com.ixsarex.kanfangshenqi.util.ToastUtils;
import com.ixsarex.kanfangshenqi.util.UserSettings;

import org.greenrobot.eventbus.EventBus;

class AddPlanListener implements RequestListener {
    final BuildingDetailInfoActivity activity;

    AddPlanListener(BuildingDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String tag, String response) {
        GetCodeResponse errorResponse = new Gson().fromJson(response, GetCodeResponse.class);
        // Only this message changes state; any other error leaves isPlan and the button background
        // as they were.
        if (errorResponse.getMsg() != null && errorResponse.getMsg().contains("已经加入")) {
            activity.buildingDetailInfo.setIsPlan("1");
            //noinspection deprecation
            activity.planButton.setBackgroundCompat(activity.getResources().getDrawable(R.drawable.btn_planned));
        }
        activity.hideLoading();
    }

    @Override
    public void onFailure(String tag, String response) {
        activity.hideLoading();
    }

    @Override
    public void onSuccess(String tag, String response) {
        PlansFragment.needsRefresh = false;
        // The counter rises only on a successful add, not on the already-added error, so retrying
        // an existing plan does not raise it.
        UserSettings.getInstance().incrementUnappointPlanCount();
        UnPlan unPlan = new UnPlan();
        unPlan.setBuildingId(activity.buildingDetailInfo.getBuildingId());
        // Subscribers get an UnPlan whose only set field is the building id; its other fields keep
        // their defaults.
        EventBus.getDefault().post(unPlan);
        ToastUtils.showToast(activity.getString(R.string.hint_add_seehouse_plan_success));
        activity.buildingDetailInfo.setIsPlan("1");
        //noinspection deprecation
        activity.planButton.setBackgroundCompat(activity.getResources().getDrawable(R.drawable.btn_planned));
        activity.hideLoading();
    }
}

/*
 * Handles the reply to a follow request for the building on BuildingDetailInfoActivity. On
 * success, or on an error whose message contains 已, it marks buildingDetailInfo as followed with
 * the returned follow id. It also switches the button text to the cancel label, so the control now
 * reads as cancelling. Every path hides the loading overlay; only success shows a toast.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.model.InterestCtrlResult;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.util.ToastUtils;

class AddInterestListener implements RequestListener {
    final BuildingDetailInfoActivity activity;

    AddInterestListener(BuildingDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String tag, String response) {
        // The error body is parsed with the same result type as a success, so its message and
        // follow id can both be read.
        InterestCtrlResult errorResponse = new Gson().fromJson(response, InterestCtrlResult.class);
        // Any other error message leaves isFollow and the button text unchanged.
        if (errorResponse.getMsg() != null && errorResponse.getMsg().contains("已")) {
            activity.buildingDetailInfo.setIsFollow("1");
            activity.buildingDetailInfo.setFollowId(errorResponse.getFollowId());
            activity.interestText.setText(activity.getString(R.string.txt_cancel_interest));
        }
        activity.hideLoading();
    }

    @Override
    public void onFailure(String tag, String response) {
        activity.hideLoading();
    }

    @Override
    public void onSuccess(String tag, String response) {
        InterestCtrlResult result = new Gson().fromJson(response, InterestCtrlResult.class);
        // Success stores this follow id alongside isFollow "1"; the matching error path above sets
        // the same pair.
        activity.buildingDetailInfo.setFollowId(result.getFollowId());
        ToastUtils.showToast(activity.getString(R.string.hint_add_interest_success));
        activity.buildingDetailInfo.setIsFollow("1");
        activity.interestText.setText(activity.getString(R.string.txt_cancel_interest));
        activity.hideLoading();
    }
}

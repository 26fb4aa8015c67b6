/*
 * Handles the reply to unfollowing the building on BuildingDetailInfoActivity. Success shows a
 * toast, switches the button text back to the follow label, and sets isFollow to "0", the reverse
 * of AddInterestListener. followId is left as it was. Error and failure only hide the loading
 * overlay, so the followed state stays unchanged.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.util.ToastUtils;

class CancelInterestListener implements RequestListener {
    final BuildingDetailInfoActivity activity;

    CancelInterestListener(BuildingDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String tag, String response) {
        activity.hideLoading();
    }

    @Override
    public void onFailure(String tag, String response) {
        activity.hideLoading();
    }

    @Override
    public void onSuccess(String tag, String response) {
        ToastUtils.showToast(activity.getString(R.string.hint_cancel_interest_success));
        activity.interestText.setText(activity.getString(R.string.txt_add_interest));
        activity.buildingDetailInfo.setIsFollow("0");
        activity.hideLoading();
    }
}

/*
 * Loads a building's detail for BuildingDetailInfoActivity. Success parses the reply into
 * activity.buildingDetailInfo, builds the basic info and sub-views, and then makes the content
 * visible. Error and failure show the error view.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.model.BuildingDetailInfo;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;

class BuildingDetailInfoLoadListener implements RequestListener {
    final BuildingDetailInfoActivity activity;

    BuildingDetailInfoLoadListener(BuildingDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String tag, String response) {
        activity.setErrorVisible(true);
    }

    @Override
    public void onFailure(String tag, String response) {
        activity.setErrorVisible(true);
    }

    @Override
    public void onSuccess(String tag, String response) {
        // Other listeners on this activity later read and update this object, for example the
        // follow and plan flags set by AddInterestListener and AddPlanListener.
        activity.buildingDetailInfo = new Gson().fromJson(response, BuildingDetailInfo.class);
        activity.initBasicInfo();
        activity.initSubViews();
        activity.setContentVisible(true);
    }
}

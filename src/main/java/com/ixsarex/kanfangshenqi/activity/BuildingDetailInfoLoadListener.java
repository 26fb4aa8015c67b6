package com.ixsarex.kanfangshenqi.activity;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.model.BuildingDetailInfo;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;

/**
 * Initial load of a building's detail. A failure shows the error view.
 */
class BuildingDetailInfoLoadListener implements RequestListener {
    final BuildingDetailInfoActivity activity;

    BuildingDetailInfoLoadListener(BuildingDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String method, String response) {
        activity.setErrorVisible(true);
    }

    @Override
    public void onFailure(String method, String response) {
        activity.setErrorVisible(true);
    }

    @Override
    public void onSuccess(String method, String response) {
        // buildingDetailInfo is set before initBasicInfo and initSubViews read it. Content is
        // shown only after both have run.
        activity.buildingDetailInfo = new Gson().fromJson(response, BuildingDetailInfo.class);
        activity.initBasicInfo();
        activity.initSubViews();
        activity.setContentVisible(true);
    }
}

/*
 * Appends a further page of building comments on BuildingCommentActivity. The page's list is added
 * to activity.dataList and activity.adapter is notified, so a first-page or refresh load with
 * items must already have set both. activity.buildingDetail is left as it was. The refresh mode
 * uses the requested pageIndex and this page's count; errors only close the refresh indicator.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.model.BuildingDetail;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

class BuildingCommentNextPageListener implements RequestListener {
    private final int pageIndex;
    final BuildingCommentActivity activity;

    BuildingCommentNextPageListener(BuildingCommentActivity activity, int pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onError(String tag, String response) {
        activity.listView.onRefreshComplete(false);
    }

    @Override
    public void onFailure(String tag, String response) {
        activity.listView.onRefreshComplete(false);
    }

    @Override
    public void onSuccess(String tag, String response) {
        activity.setContentVisible(true);
        BuildingDetail nextPageBuildingDetail = new Gson().fromJson(response, BuildingDetail.class);
        CommonUtils.setRefreshMode(activity.listView, pageIndex, nextPageBuildingDetail.getPageCount());
        activity.dataList.addAll(nextPageBuildingDetail.getDataList());
        activity.adapter.notifyDataSetChanged();
    }
}

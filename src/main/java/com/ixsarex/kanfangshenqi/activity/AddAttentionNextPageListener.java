/*
 * Appends a later page of the building list on AddAttentionActivity to the list that the
 * first-page listener set up. It adds to activity.dataList in place and notifies activity.adapter,
 * so a first page with items must already have set both. Errors only close the list's refresh
 * indicator and leave loaded items untouched.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.response.NameOfHousesResponse;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

class AddAttentionNextPageListener implements RequestListener {
    private final int pageIndex;
    final AddAttentionActivity activity;

    AddAttentionNextPageListener(AddAttentionActivity activity, int pageIndex) {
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
        NameOfHousesResponse result = new Gson().fromJson(response, NameOfHousesResponse.class);
        activity.dataList.addAll(result.getDataList());
        activity.adapter.notifyDataSetChanged();
        // The page this request asked for is passed with this reply's page count, so the refresh
        // mode reflects the page just appended.
        CommonUtils.setRefreshMode(activity.listView, pageIndex, result.getPageCount());
    }
}

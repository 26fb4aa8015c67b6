/*
 * Reloads the building's comment list on BuildingCommentActivity using the first-page listener's
 * steps. It parses BuildingDetail, sets the refresh mode from activity.page, replaces
 * activity.dataList, and then either binds a new AskListAdapter or shows the empty view. It
 * differs in two ways: success never calls setContentVisible, and errors close the list's refresh
 * indicator instead of showing the error view.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.view.View;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.adapter.AskListAdapter;
import com.ixsarex.kanfangshenqi.model.BuildingDetail;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.StringUtil;

class BuildingCommentRefreshListener implements RequestListener {
    final BuildingCommentActivity activity;

    BuildingCommentRefreshListener(BuildingCommentActivity activity) {
        this.activity = activity;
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
        activity.buildingDetail = new Gson().fromJson(response, BuildingDetail.class);
        CommonUtils.setRefreshMode(activity.listView, activity.page, activity.buildingDetail.getPageCount());
        activity.dataList = activity.buildingDetail.getDataList();
        // A non-empty reply replaces the adapter and drops any pages appended earlier; an empty
        // reply swaps the list for the empty view.
        if (StringUtil.isNotEmpty(activity.dataList)) {
            activity.emptyView.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
            activity.adapter = new AskListAdapter(activity.activity, activity.dataList);
            activity.listView.setAdapter(activity.adapter);
        } else {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
        }
    }
}

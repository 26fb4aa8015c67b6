/*
 * Handles the first page of comments for a building on BuildingCommentActivity. Success stores the
 * parsed BuildingDetail, sets the refresh mode from activity.page and the page count, and takes
 * its data list as activity.dataList. A non-empty list gets a new AskListAdapter and is shown; an
 * empty one is hidden behind the empty view. Content is revealed either way. Errors show the error
 * view.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.view.View;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.adapter.AskListAdapter;
import com.ixsarex.kanfangshenqi.model.BuildingDetail;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.StringUtil;

class BuildingCommentFirstPageListener implements RequestListener {
    final BuildingCommentActivity activity;

    BuildingCommentFirstPageListener(BuildingCommentActivity activity) {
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
        activity.buildingDetail = new Gson().fromJson(response, BuildingDetail.class);
        // The refresh mode is set before the empty check, so it applies even when no comments come
        // back.
        CommonUtils.setRefreshMode(activity.listView, activity.page, activity.buildingDetail.getPageCount());
        activity.dataList = activity.buildingDetail.getDataList();
        if (StringUtil.isNotEmpty(activity.dataList)) {
            activity.emptyView.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
            // A fresh adapter is bound to this dataList; BuildingCommentNextPageListener later
            // appends into the same list and notifies this adapter.
            activity.adapter = new AskListAdapter(activity.activity, activity.dataList);
            activity.listView.setAdapter(activity.adapter);
            activity.setContentVisible(true);
        } else {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
            activity.setContentVisible(true);
        }
    }
}

/*
 * Handles the reply to the first-page request of the building list on AddAttentionActivity and
 * replaces the activity's list and adapter with the parsed page. Success, error and failure all
 * finish the same way. If the request came from a pull, the list's refresh indicator is closed;
 * otherwise the loading overlay is hidden. isPullRefresh is then reset, so the next request
 * defaults to the overlay.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.adapter.LoupanListAdapter;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.response.NameOfHousesResponse;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.StringUtil;

class AddAttentionFirstPageListener implements RequestListener {
    final AddAttentionActivity activity;

    AddAttentionFirstPageListener(AddAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String tag, String response) {
        // isPullRefresh chooses which progress indicator this request closes: the list's refresh
        // header or the loading overlay.
        if (activity.isPullRefresh) {
            activity.listView.onRefreshComplete(false);
        } else {
            activity.hideLoading();
        }
        activity.isPullRefresh = false;
    }

    @Override
    public void onFailure(String tag, String response) {
        if (activity.isPullRefresh) {
            activity.listView.onRefreshComplete(false);
        } else {
            activity.hideLoading();
        }
        activity.isPullRefresh = false;
    }

    @Override
    public void onSuccess(String tag, String response) {
        activity.setContentVisible(true);
        NameOfHousesResponse result = new Gson().fromJson(response, NameOfHousesResponse.class);
        // The list is replaced, not appended to, so earlier pages are discarded. The next-page
        // listener later appends into this same list object.
        activity.dataList = result.getDataList();
        if (StringUtil.isNotEmpty(activity.dataList)) {
            activity.adapter = new LoupanListAdapter(activity.dataList);
            activity.listView.setAdapter(activity.adapter);
            // activity.status is passed as the current page, together with the server's page
            // count, to set the list's refresh mode.
            CommonUtils.setRefreshMode(activity.listView, activity.status, result.getPageCount());
            activity.hideEmpty();
        } else {
            activity.showEmpty();
        }
        if (activity.isPullRefresh) {
            activity.listView.onRefreshComplete(false);
        } else {
            activity.hideLoading();
        }
        activity.isPullRefresh = false;
    }
}

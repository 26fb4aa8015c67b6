/*
 * Appends one page of the activity list shown by WonderfulActivityActivity. On success it parses
 * the JSON page, sets the list's refresh mode from this page index and the total page count, adds
 * the items and notifies the adapter. On error or failure it ends the refresh with false.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.model.WonderfulActivityList;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

class WonderfulActivityNextPageListener implements RequestListener {
    private final int pageIndex;
    final WonderfulActivityActivity activity;

    WonderfulActivityNextPageListener(WonderfulActivityActivity activity, int pageIndex) {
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
        WonderfulActivityList list = new Gson().fromJson(response, WonderfulActivityList.class);
        CommonUtils.setRefreshMode(activity.listView, pageIndex, list.getPageCount());
        // The items are added to the end of the list, so earlier pages stay in place.
        activity.items.addAll(list.getDataList());
        activity.adapter.notifyDataSetChanged();
    }
}

package com.ixsarex.kanfangshenqi.activity;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.model.NotifyList;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

/**
 * Appends the requested page of notifications to the rows already shown.
 */
class NotifyListNextPageListener implements RequestListener {
    final NotifyActivity activity;
    private final int next;

    NotifyListNextPageListener(NotifyActivity activity, int next) {
        this.activity = activity;
        this.next = next;
    }

    @Override
    public void onError(String tag, String response) {
        activity.listView.onRefreshComplete(false);
    }

    @Override
    public void onFailure(String tag, String result) {
        activity.listView.onRefreshComplete(false);
    }

    @Override
    public void onSuccess(String tag, String response) {
        NotifyList list = new Gson().fromJson(response, NotifyList.class);
        CommonUtils.setRefreshMode(activity.listView, next, list.getPageCount());
        activity.notifyList.addAll(list.getDataList());
        activity.adapter.notifyDataSetChanged();
    }
}

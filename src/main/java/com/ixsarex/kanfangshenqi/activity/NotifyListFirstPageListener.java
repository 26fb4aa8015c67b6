/*
 * Request listener for the first page of NotifyActivity's notification list. Success sets the
 * list's refresh mode from the current page and the page count. It then replaces the activity's
 * list with this page and gives the list view a new adapter, or shows the empty view when the page
 * has no items. An error reply or a failed request shows the error view.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.adapter.NotifyListAdapter;
import com.ixsarex.kanfangshenqi.model.NotifyList;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.StringUtil;

/**
 * First page of the notifications: a new adapter, or the empty view when there are none.
 */
class NotifyListFirstPageListener implements RequestListener {
    final NotifyActivity activity;

    NotifyListFirstPageListener(NotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String tag, String response) {
        activity.setErrorVisible(true);
    }

    @Override
    public void onFailure(String tag, String result) {
        activity.setErrorVisible(true);
    }

    @Override
    public void onSuccess(String tag, String response) {
        // Content is shown first, and the empty view may then replace it below.
        activity.setContentVisible(true);
        NotifyList list = new Gson().fromJson(response, NotifyList.class);
        // The page number and server page count decide whether the list can load more.
        CommonUtils.setRefreshMode(activity.listView, activity.page, list.getPageCount());
        // The list is replaced, not appended to, because this is the first page.
        activity.notifyList = list.getDataList();
        if (StringUtil.isNotEmpty(activity.notifyList)) {
            // A new adapter is built here, and later pages reuse the list it is given.
            activity.adapter = new NotifyListAdapter(activity.activity, activity.notifyList);
            activity.listView.setAdapter(activity.adapter);
        } else {
            // Without items no adapter is set.
            activity.setEmptyVisible(true);
        }
    }
}

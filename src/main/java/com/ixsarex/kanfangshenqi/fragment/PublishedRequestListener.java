/*
 * Handles the first-page response for a PublishedFragment. It replaces the owner's items with the
 * parsed list, then either shows the empty state or builds a fresh PublishedListAdapter and
 * attaches it with refresh mode set. Errors and failures only end the pull-to-refresh with false.
 */
package com.ixsarex.kanfangshenqi.fragment;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.adapter.PublishedListAdapter;
import com.ixsarex.kanfangshenqi.model.PublishedList;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.StringUtil;

class PublishedRequestListener implements HttpRequest.RequestListener {
    final PublishedFragment owner;

    PublishedRequestListener(PublishedFragment owner) {
        this.owner = owner;
    }

    public void onError(String tag, String response) {
        this.owner.listView.onRefreshComplete(false);
    }

    public void onFailure(String tag, String response) {
        this.owner.listView.onRefreshComplete(false);
    }

    public void onSuccess(String url, String result) {
        PublishedList response = new Gson().fromJson(result, PublishedList.class);
        this.owner.items = response.getDataList();
        // If the list fails StringUtil.isNotEmpty, only the empty state is shown; the previous
        // adapter and refresh mode are left as they were.
        if(!StringUtil.isNotEmpty(this.owner.items)) {
            this.owner.setEmptyVisible(true);
        } else {
            this.owner.adapter = new PublishedListAdapter(this.owner.activity, this.owner.items);
            this.owner.listView.setAdapter(this.owner.adapter);
            // Refresh mode is derived from the owner's page field together with the page count the
            // server returned.
            CommonUtils.setRefreshMode(this.owner.listView, this.owner.page, response.getPageCount());
        }

    }
}

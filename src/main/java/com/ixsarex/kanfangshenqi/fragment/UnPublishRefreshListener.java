/*
 * Handles the pull-down response for UnPublishFragment. It replaces the owner's items, then either
 * shows the empty view or builds and attaches a new UnPublishAdapter with refresh mode set. Errors
 * and failures only end the refresh with false.
 */
package com.ixsarex.kanfangshenqi.fragment;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.adapter.UnPublishAdapter;
import com.ixsarex.kanfangshenqi.model.UnPublishList;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.StringUtil;

class UnPublishRefreshListener implements HttpRequest.RequestListener {
    final UnPublishFragment owner;

    UnPublishRefreshListener(UnPublishFragment owner) {
        this.owner = owner;
    }

    public void onError(String tag, String response) {
        this.owner.listView.onRefreshComplete(false);
    }

    public void onFailure(String tag, String response) {
        this.owner.listView.onRefreshComplete(false);
    }

    public void onSuccess(String url, String result) {
        UnPublishList response = new Gson().fromJson(result, UnPublishList.class);
        this.owner.items = response.getDataList();
        // If the list fails StringUtil.isNotEmpty, only the empty view is shown; the previous
        // adapter and refresh mode are left unchanged.
        if(!StringUtil.isNotEmpty(this.owner.items)) {
            this.owner.setEmptyVisible(true);
        } else {
            this.owner.adapter = new UnPublishAdapter(this.owner.activity, this.owner.items);
            this.owner.listView.setAdapter(this.owner.adapter);
            // Refresh mode is derived from the owner's page field and the page count the server
            // returned.
            CommonUtils.setRefreshMode(this.owner.listView, this.owner.page, response.getPageCount());
        }

    }
}

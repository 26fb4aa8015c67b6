/*
 * Handles the response to a pull-up page request for UnPublishFragment. Errors and failures end
 * the refresh with false. Success appends the parsed rows to the owner's existing items and
 * notifies its adapter.
 */
package com.ixsarex.kanfangshenqi.fragment;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.model.UnPublishList;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

class UnPublishPageListener implements HttpRequest.RequestListener {

    final UnPublishFragment owner;
    private final int page;

    UnPublishPageListener(UnPublishFragment owner, int page) {
        this.owner = owner;
        this.page = page;
    }

    public void onError(String tag, String response) {
        this.owner.listView.onRefreshComplete(false);
    }

    public void onFailure(String tag, String response) {
        this.owner.listView.onRefreshComplete(false);
    }

    public void onSuccess(String url, String result) {
        UnPublishList response = new Gson().fromJson(result, UnPublishList.class);
        // A null data list adds nothing, but refresh mode is still updated. items and adapter must
        // already exist from an earlier first-page load.
        if (response.getDataList() != null) {
            this.owner.items.addAll(response.getDataList());
        }
        // Uses the page captured when the request was made, so refresh mode reflects the page that
        // was just fetched.
        CommonUtils.setRefreshMode(this.owner.listView, this.page, response.getPageCount());
        this.owner.adapter.notifyDataSetChanged();
    }
}

/*
 * Handles the first-page request started by UnPublishFragment.onRetry. Error and failure switch
 * the fragment to its error view. Success replaces the items, then shows either the empty view or
 * a new UnPublishAdapter with refresh mode set and the content view made visible.
 */
package com.ixsarex.kanfangshenqi.fragment;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.adapter.UnPublishAdapter;
import com.ixsarex.kanfangshenqi.model.UnPublishList;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.StringUtil;

class UnPublishFirstPageListener implements HttpRequest.RequestListener {


    final UnPublishFragment owner;
    UnPublishFirstPageListener(UnPublishFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String tag, String response) {
        // Unlike the pull-to-refresh listeners, this one shows the error view instead of ending a
        // refresh, because onRetry started this request behind showLoading.
        owner.setErrorVisible(true);
    }

    @Override
    public void onFailure(String tag, String response) {
        owner.setErrorVisible(true);
    }

    @Override
    public void onSuccess(String url, String result) {

        UnPublishList response = new Gson().fromJson(result, UnPublishList.class);

        this.owner.items = response.getDataList();
        if(!StringUtil.isNotEmpty(this.owner.items)) {
            this.owner.setEmptyVisible(true);
        } else {
            this.owner.adapter = new UnPublishAdapter(this.owner.activity, this.owner.items);
            this.owner.listView.setAdapter(this.owner.adapter);
            CommonUtils.setRefreshMode(this.owner.listView, this.owner.page, response.getPageCount());
            // The content view is made visible only after the adapter and refresh mode are in
            // place, so the list appears already filled.
            this.owner.setContentVisible(true);
        }
    }
}

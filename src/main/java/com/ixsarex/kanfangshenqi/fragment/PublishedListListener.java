/*
 * Handles the first load of published comments for PublishedFragment. On success the parsed list
 * replaces the fragment's items; with no entries the empty view is shown, otherwise a new
 * PublishedListAdapter is attached, the refresh mode is set from the fragment's page and the
 * server's page count, and the content view is shown. Failures and errors both show the error
 * view.
 */
package com.ixsarex.kanfangshenqi.fragment;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.adapter.PublishedListAdapter;
import com.ixsarex.kanfangshenqi.model.PublishedList;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.StringUtil;

class PublishedListListener implements HttpRequest.RequestListener {
    final PublishedFragment fragment;

    PublishedListListener(PublishedFragment publishedFragment) {
        this.fragment = publishedFragment;
    }

    @Override
    public void onSuccess(String url, String result) {
        PublishedList response = new Gson().fromJson(result, PublishedList.class);
        this.fragment.items = response.getDataList();
        // The negated check sends the no-data case to the empty view before any adapter is built,
        // so adapter stays as it was.
        if (!StringUtil.isNotEmpty(this.fragment.items)) {
            this.fragment.setEmptyVisible(true);
            return;
        }
        this.fragment.adapter = new PublishedListAdapter(this.fragment.activity, this.fragment.items);
        this.fragment.listView.setAdapter(this.fragment.adapter);
        // With page 1 and a page count of 1 there is nothing more to pull, so the mode limits
        // further paging.
        CommonUtils.setRefreshMode(this.fragment.listView, this.fragment.page, response.getPageCount());
        this.fragment.setContentVisible(true);
    }

    @Override
    public void onFailure(String url, String result) {
        this.fragment.setErrorVisible(true);
    }

    @Override
    public void onError(String url, String result) {
        this.fragment.setErrorVisible(true);
    }
}

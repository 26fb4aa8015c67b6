/*
 * Handles the reload request started by HouseListFragment.requestData and writes the parsed list,
 * adapter and visibility state back into that fragment. Each callback ends the same way: it closes
 * the pull-refresh indicator when pullRefreshing is set, or hides the loading view otherwise, and
 * then clears the flag.
 */
package com.ixsarex.kanfangshenqi.fragment;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.adapter.LoupanListAdapter;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.response.NameOfHousesResponse;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.StringUtil;

/**
 * 请求回复监听
 */
class HouseListResponseListener implements HttpRequest.RequestListener {

    final HouseListFragment houseListFragment;

    HouseListResponseListener(HouseListFragment houseListFragment) {
        this.houseListFragment = houseListFragment;
    }

    @Override
    public void onError(String requestTag, String rawJsonResponse) {
        // Error and failure are handled alike: end the refresh or loading view, clear the flag and
        // show the error layout.
        if (houseListFragment.pullRefreshing) {
            houseListFragment.houseListView.onRefreshComplete(false);
        } else {
            houseListFragment.hideLoading();
        }
        houseListFragment.pullRefreshing = false;
        houseListFragment.setErrorVisible(true);
    }

    @Override
    public void onFailure(String requestTag, String rawJsonResponse) {
        if (houseListFragment.pullRefreshing) {
            houseListFragment.houseListView.onRefreshComplete(false);
        } else {
            houseListFragment.hideLoading();
        }
        houseListFragment.pullRefreshing = false;
        houseListFragment.setErrorVisible(true);
    }

    @Override
    public void onSuccess(String requestTag, String rawJsonResponse) {
        NameOfHousesResponse response = new Gson().fromJson(rawJsonResponse, NameOfHousesResponse.class);
        houseListFragment.dataList = response.getDataList();

        // When isNotEmptyList rejects the list, the empty layout is shown; otherwise a new adapter
        // replaces the old one, so a reload shows only this response's rows.
        if (StringUtil.isNotEmptyList(houseListFragment.dataList)) {
            houseListFragment.adapter = new LoupanListAdapter(houseListFragment.dataList);
            houseListFragment.houseListView.setAdapter(houseListFragment.adapter);
            // The refresh mode is chosen from the current status and the server's page count.
            CommonUtils.setRefreshMode(houseListFragment.houseListView, houseListFragment.status, response.getPageCount());
            houseListFragment.setContentVisible(true);
        } else {
            houseListFragment.setEmptyVisible(true);
        }

        if (houseListFragment.pullRefreshing) {
            houseListFragment.houseListView.onRefreshComplete(false);
        } else {
            houseListFragment.hideLoading();
        }
        houseListFragment.pullRefreshing = false;
    }
}

/*
 * Appends one further page of building results to HouseListFragment's list. On success the parsed
 * entries are added to the fragment's dataList, the adapter is notified, and the pull-to-refresh
 * mode is set from this page and the server's page count; a failure or error ends the refresh with
 * a false result.
 */
package com.ixsarex.kanfangshenqi.fragment;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.response.NameOfHousesResponse;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

class HouseListPageListener implements HttpRequest.RequestListener {
    /**
     * The page this request fetched, used with the server's page count to decide whether more
     * pages can be pulled.
     */
    private final int page;
    final HouseListFragment fragment;

    HouseListPageListener(HouseListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onSuccess(String url, String result) {
        NameOfHousesResponse response = new Gson().fromJson(result, NameOfHousesResponse.class);
        // A response without a list leaves the existing rows as they are but still updates the
        // refresh mode.
        if (response.getDataList() != null) {
            this.fragment.dataList.addAll(response.getDataList());
        }
        this.fragment.adapter.notifyDataSetChanged();
        CommonUtils.setRefreshMode(this.fragment.houseListView, this.page, response.getPageCount());
    }

    @Override
    public void onFailure(String url, String result) {
        this.fragment.houseListView.onRefreshComplete(false);
    }

    @Override
    public void onError(String url, String result) {
        this.fragment.houseListView.onRefreshComplete(false);
    }
}

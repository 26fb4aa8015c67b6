/*
 * Loads recommended buildings into BuildingConditionFragment's list. The parsed list is stored on
 * the fragment; when it has entries a new LoupanListAdapter is attached, the refresh mode is set
 * from the fragment's status and the server's page count, and content is shown, otherwise the
 * empty view appears. Failures and errors both show the error view.
 */
package com.ixsarex.kanfangshenqi.fragment;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.adapter.LoupanListAdapter;
import com.ixsarex.kanfangshenqi.model.RecommendBuildings;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.StringUtil;

class RecommendListener implements HttpRequest.RequestListener {
    final BuildingConditionFragment fragment;

    RecommendListener(BuildingConditionFragment buildingConditionFragment) {
        this.fragment = buildingConditionFragment;
    }

    @Override
    public void onSuccess(String url, String result) {
        RecommendBuildings response = new Gson().fromJson(result, RecommendBuildings.class);
        this.fragment.dataList = response.getDataList();
        if (StringUtil.isNotEmpty(this.fragment.dataList)) {
            this.fragment.adapter = new LoupanListAdapter(this.fragment.dataList);
            this.fragment.listView.setAdapter(this.fragment.adapter);
            // status is passed where the other listeners pass a page number.
            CommonUtils.setRefreshMode(this.fragment.listView, this.fragment.status, response.getPageCount());
            this.fragment.setContentVisible(true);
            return;
        }
        // Reached only when the list is empty; the fragment keeps that empty list in dataList.
        this.fragment.setEmptyVisible(true);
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

/*
 * Handles the first page of a recommended-buildings list for BuildingConditionFragment. Each
 * outcome ends the pull-to-refresh. On success it parses the JSON, replaces the fragment's list
 * with a new adapter over it, and lets CommonUtils set the refresh mode from this page index and
 * the reply's page count.
 */
package com.ixsarex.kanfangshenqi.fragment;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.adapter.LoupanListAdapter;
import com.ixsarex.kanfangshenqi.model.RecommendBuildings;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

/**
 * 下拉控件数据加载后的回调
 * 
 */
class RecommendPageLoadListener implements RequestListener {
	final BuildingConditionFragment owner;
	private final int pageIndex;

	RecommendPageLoadListener(BuildingConditionFragment fragment, int pageIndex) {
		this.owner = fragment;
		this.pageIndex = pageIndex;
	}

	@Override
	public void onError(String tag, String errorInfo) {
		this.owner.listView.onRefreshComplete(false);
	}

	@Override
	public void onFailure(String tag, String failureInfo) {
		this.owner.listView.onRefreshComplete(false);
	}

	@Override
	public void onSuccess(String tag, String response) {
		this.owner.listView.onRefreshComplete(true);

		Gson gson = new Gson();
		RecommendBuildings recommendBuildings = gson.fromJson(
				response, RecommendBuildings.class);
		// RecommendPageMoreListener later appends into this same list and notifies this adapter,
		// so both are replaced together here.
		this.owner.dataList = recommendBuildings.getDataList();
		this.owner.adapter = new LoupanListAdapter(
				this.owner.dataList);
		this.owner.listView.setAdapter(this.owner.adapter);
		
		CommonUtils.setRefreshMode(this.owner.listView, this.pageIndex,
				recommendBuildings.getPageCount());
	}
}

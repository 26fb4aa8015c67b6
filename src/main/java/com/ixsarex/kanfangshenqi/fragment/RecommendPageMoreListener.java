/*
 * Handles a further page of recommended buildings for BuildingConditionFragment. Each outcome ends
 * the refresh. On success the page is appended to the fragment's existing dataList and its adapter
 * is notified, so the list and adapter from RecommendPageLoadListener must already be in place.
 */
package com.ixsarex.kanfangshenqi.fragment;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.model.RecommendBuildings;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.StringUtil;

class RecommendPageMoreListener implements RequestListener {
	final BuildingConditionFragment owner;
	private final int pageIndex;

	RecommendPageMoreListener(BuildingConditionFragment fragment, int pageIndex) {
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
		// The page is appended only when StringUtil.isNotEmpty accepts it; the refresh mode below
		// is set either way from the page count.
		if (StringUtil.isNotEmpty(recommendBuildings.getDataList())) {
			this.owner.dataList.addAll(recommendBuildings.getDataList());
			this.owner.adapter.notifyDataSetChanged();
		}

		CommonUtils.setRefreshMode(this.owner.listView, pageIndex, recommendBuildings.getPageCount());

	}
}

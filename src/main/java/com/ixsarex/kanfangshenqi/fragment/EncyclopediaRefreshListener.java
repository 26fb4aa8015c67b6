package com.ixsarex.kanfangshenqi.fragment;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.adapter.EncyclopediaAdapter;
import com.ixsarex.kanfangshenqi.model.Encyclopedia;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;

/**
 * Handles the reply to onPullDownToRefresh(). Error and failure call listView.onRefreshComplete(false) and keep the current list.
 * Success replaces the list and then calls onRefreshComplete(true).
 */
class EncyclopediaRefreshListener implements RequestListener {

	final EncyclopediaFragment owner;

	EncyclopediaRefreshListener(EncyclopediaFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onError(String url, String msg) {
		owner.listView.onRefreshComplete(false);
	}

	@Override
	public void onFailure(String url, String msg) {
		owner.listView.onRefreshComplete(false);
	}

	@Override
	public void onSuccess(String url, String msg) {
		Encyclopedia encyclopedia = new Gson().fromJson(msg, Encyclopedia.class);
		owner.adapter = new EncyclopediaAdapter(owner.activity, encyclopedia.getSecondClassList(),
				owner.className);
		owner.listView.setAdapter(owner.adapter);
		owner.listView.onRefreshComplete(true);
	}

}

package com.ixsarex.kanfangshenqi.fragment;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.adapter.EncyclopediaAdapter;
import com.ixsarex.kanfangshenqi.model.Encyclopedia;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;

/**
 * Handles the first-load reply for an EncyclopediaFragment. Error and failure show the error
 * state. Success shows the content and parses an Encyclopedia. It then builds a new adapter from
 * the second-class list and the fragment's className.
 */
class EncyclopediaLoadListener implements RequestListener {

	final EncyclopediaFragment owner;

	EncyclopediaLoadListener(EncyclopediaFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onError(String url, String msg) {
		owner.setErrorVisible(true);
	}

	@Override
	public void onFailure(String url, String msg) {
		owner.setErrorVisible(true);
	}

	@Override
	public void onSuccess(String url, String msg) {
		owner.setContentVisible(true);
		Encyclopedia encyclopedia = new Gson().fromJson(msg, Encyclopedia.class);
		owner.adapter = new EncyclopediaAdapter(owner.activity, encyclopedia.getSecondClassList(),
				owner.className);
		// The fragment's adapter field is replaced as well, so it always refers to the adapter on
		// screen.
		owner.listView.setAdapter(owner.adapter);
	}

}

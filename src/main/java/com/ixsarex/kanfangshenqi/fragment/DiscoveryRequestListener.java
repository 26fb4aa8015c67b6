package com.ixsarex.kanfangshenqi.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixsarex.kanfangshenqi.model.Discovery;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.util.StringUtil;

/**
 * Handles the discovery reply for one DiscoveryFragment. Error and failure set its discovery field
 * to null. Success parses the JSON into a Discovery; when forwardType is non-empty it shows
 * newLayout, loading the reply avatar if one is given, and otherwise it hides newLayout.
 */
class DiscoveryRequestListener implements RequestListener {

	final DiscoveryFragment owner;

	DiscoveryRequestListener(DiscoveryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onError(String url, String msg) {
		owner.discovery = null;
	}

	@Override
	public void onFailure(String url, String msg) {
		owner.discovery = null;
	}

	@Override
	public void onSuccess(String url, String msg) {
		// Stored before the view check, so the fragment keeps the data even when the reply arrives
		// too early to update the layout.
		owner.discovery = new Gson().fromJson(msg, Discovery.class);
		// The first selection of the tab sends this before the tab's views exist.
		if (owner.newLayout == null) {
			return;
		}
		if (StringUtil.isNotEmpty(owner.discovery.getForwardType())) {
			// With no avatar URL, headImage keeps whatever it showed before.
			if (StringUtil.isNotEmpty(owner.discovery.getReplyHeadPortrait())) {
				ImageLoader.getInstance().displayImage(owner.discovery.getReplyHeadPortrait(), owner.headImage);
			}
			owner.newLayout.setVisibility(View.VISIBLE);
		} else {
			owner.newLayout.setVisibility(View.GONE);
		}
	}

}

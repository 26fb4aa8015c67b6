/*
 * Finishes the PublishActivity it holds, so tapping it leaves the publish screen without posting
 * anything.
 */
package com.king.photo.activity;

import android.view.View;

/**
 * 取消发布: closes the publish screen.
 */
class LeftButtonClickListener implements View.OnClickListener {
	final PublishActivity activity;

	LeftButtonClickListener(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

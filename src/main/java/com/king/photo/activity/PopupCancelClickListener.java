/*
 * Dismisses the publish screen's photo source popup without choosing anything, and clears the
 * slide-in animation left on its layout.
 */
package com.king.photo.activity;

import android.view.View;

/**
 * 取消: closes the photo source popup.
 */
class PopupCancelClickListener implements View.OnClickListener {
	final PublishActivity activity;

	PopupCancelClickListener(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		activity.popupLayout.clearAnimation();
	}
}

package com.king.photo.activity;

import android.view.View;

/**
 * Tapping outside the buttons closes the photo source popup.
 */
class PopupParentClickListener implements View.OnClickListener {
	final PublishActivity activity;

	PopupParentClickListener(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		activity.popupLayout.clearAnimation();
	}
}

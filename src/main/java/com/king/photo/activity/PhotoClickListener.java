/*
 * Starts ShowAlbumActivity from the publish screen. It then dismisses the photo source popup and
 * clears the slide-in animation started on the popup's layout when it was shown.
 */
package com.king.photo.activity;

import android.content.Intent;
import android.view.View;

/**
 * 从相册选择: opens the album picker, then closes the popup.
 */
class PhotoClickListener implements View.OnClickListener {
	final PublishActivity activity;

	PhotoClickListener(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ShowAlbumActivity.class));
		activity.popupWindow.dismiss();
		activity.popupLayout.clearAnimation();
	}
}

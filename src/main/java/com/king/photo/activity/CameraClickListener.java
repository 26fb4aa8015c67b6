package com.king.photo.activity;

import android.view.View;

/**
 * 拍照: opens the camera, then closes the popup.
 */
class CameraClickListener implements View.OnClickListener {
	final PublishActivity activity;

	CameraClickListener(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.takePhoto();
		activity.popupWindow.dismiss();
		activity.popupLayout.clearAnimation();
	}
}

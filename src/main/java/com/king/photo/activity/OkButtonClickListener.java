package com.king.photo.activity;

import android.view.View;

/**
 * 完成: back to the publish screen, whose onStart redraws the grid with the selection.
 */
class OkButtonClickListener implements View.OnClickListener {
	final ShowAlbumActivity activity;

	OkButtonClickListener(ShowAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

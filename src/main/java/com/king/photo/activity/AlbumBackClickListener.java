package com.king.photo.activity;

import android.view.View;

/**
 * 返回: leaves the album, keeping the selection.
 */
class AlbumBackClickListener implements View.OnClickListener {
	final ShowAlbumActivity activity;

	AlbumBackClickListener(ShowAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

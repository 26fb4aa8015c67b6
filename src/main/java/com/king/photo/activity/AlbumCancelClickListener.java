package com.king.photo.activity;

import android.view.View;

import com.king.photo.util.ImageItem;
import com.king.photo.util.PhotoSelection;

import java.util.ArrayList;
import java.util.List;

/**
 * 取消: leaves the album and undoes the picks made in it. The selection is remembered when the
 * album builds its views, i.e. when it opens.
 */
class AlbumCancelClickListener implements View.OnClickListener {
	final ShowAlbumActivity activity;
	final List<ImageItem> selectionBefore;

	AlbumCancelClickListener(ShowAlbumActivity activity) {
		this.activity = activity;
		this.selectionBefore = new ArrayList<ImageItem>(PhotoSelection.selectedImages);
	}

	@Override
	public void onClick(View v) {
		PhotoSelection.selectedImages.clear();
		PhotoSelection.selectedImages.addAll(selectionBefore);
		activity.finish();
	}
}

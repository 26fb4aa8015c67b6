package com.king.photo.activity;

import android.view.Gravity;
import android.view.View;

import com.king.photo.util.ImageItem;
import com.king.photo.util.PhotoSelection;
import com.ixsarex.kanfangshenqi.view.ImagePreviewPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 预览: shows the selected photos full screen, starting with the first.
 */
class PreviewClickListener implements View.OnClickListener {
	final ShowAlbumActivity activity;

	PreviewClickListener(ShowAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		List<String> urls = new ArrayList<String>();
		for (ImageItem item : PhotoSelection.selectedImages) {
			urls.add("file://" + item.getImagePath());
		}
		new ImagePreviewPopup(activity, urls, 0).showAtLocation(activity.contentView, Gravity.NO_GRAVITY, 0, 0);
	}
}

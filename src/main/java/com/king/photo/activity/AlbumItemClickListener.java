/*
 * Toggles a tapped album photo in the shared PhotoSelection.selectedImages. A new pick is refused
 * with a toast once maxCount photos are chosen; otherwise the grid and the activity's buttons are
 * redrawn.
 */
package com.king.photo.activity;

import android.view.View;

import com.king.photo.adapter.AlbumGridAdapter;
import com.king.photo.util.ImageItem;
import com.king.photo.util.PhotoConfig;
import com.king.photo.util.PhotoSelection;
import com.ixsarex.kanfangshenqi.util.ToastUtils;

/**
 * Tapping a photo selects it, or unselects it when it was selected. At most maxCount are kept.
 */
class AlbumItemClickListener implements AlbumGridAdapter.OnItemClickListener {
	final ShowAlbumActivity activity;

	AlbumItemClickListener(ShowAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int position) {
		ImageItem item = activity.allImages.get(position);
		// The photo is added only when removeSelected returns false, so the limit applies to
		// additions alone and unpicking still works when the selection is full; with a maxCount of
		// 9 and 9 picked, tapping a tenth photo only shows the toast.
		if (!activity.removeSelected(item)) {
			if (PhotoSelection.selectedImages.size() >= PhotoConfig.maxCount) {
				ToastUtils.showToast(activity, "最多只能选择" + PhotoConfig.maxCount + "张图片");
				return;
			}
			PhotoSelection.selectedImages.add(item);
		}
		activity.adapter.notifyDataSetChanged();
		activity.updateButtons();
	}
}

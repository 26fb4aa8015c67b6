/*
 * Backs the grid of chosen photos on the publish screen from the shared
 * PhotoSelection.selectedImages list. While the selection is below PhotoConfig.maxCount, the count
 * includes one trailing add cell. getItem returns null for that cell, which is how getView tells
 * it apart. Photo cells show the item's bitmap when it has one, otherwise they load the file path
 * through xUtils at 240 pixels. Tapping the add cell hides the keyboard and slides in the
 * activity's photo source popup.
 */
package com.king.photo.activity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.king.photo.util.ImageItem;
import com.king.photo.util.PhotoConfig;
import com.king.photo.util.PhotoSelection;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 已选图片九宫格: the selected photos, then an add cell (while fewer than maxCount) that opens the
 * photo source popup.
 */
class ImageGridAdapter extends BaseAdapter implements View.OnClickListener {
	final PublishActivity activity;
	private final Context context;
	private final ImageOptions options = new ImageOptions.Builder().setSize(240, 240).setAutoRotate(true)
			.setImageScaleType(ImageView.ScaleType.CENTER_CROP).build();

	ImageGridAdapter(PublishActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		int size = PhotoSelection.selectedImages.size();
		// With a maxCount of 9, 3 picks give 4 cells, the last being the add cell, while 9 picks
		// give 9 cells and no add cell.
		return size < PhotoConfig.maxCount ? size + 1 : size;
	}

	@Override
	public Object getItem(int position) {
		return position < PhotoSelection.selectedImages.size() ? PhotoSelection.selectedImages.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView cell = (ImageView) convertView;
		if (cell == null) {
			cell = new ImageView(context) {
				@Override
				protected void onMeasure(int widthSpec, int heightSpec) {
					// Passing the width spec as the height makes each cell a square as wide as its
					// column.
					super.onMeasure(widthSpec, widthSpec);
				}
			};
			cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		ImageItem item = (ImageItem) getItem(position);
		if (item == null) {
			cell.setImageBitmap(PublishActivity.addPicBitmap);
			cell.setOnClickListener(this);
		} else {
			// A recycled add cell would keep its click listener, so photo cells clear it.
			cell.setOnClickListener(null);
			if (item.getBitmap() != null) {
				cell.setImageBitmap(item.getBitmap());
			} else {
				x.image().bind(cell, item.getImagePath(), options);
			}
		}
		return cell;
	}

	/** The add cell: hides the keyboard and slides the photo source popup in. */
	@Override
	public void onClick(View v) {
		CommonUtils.hideKeyboard(activity.contentEditText);
		activity.popupLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.activity_translate_in));
		activity.popupWindow.showAtLocation(activity.contentView, Gravity.BOTTOM, 0, 0);
	}
}

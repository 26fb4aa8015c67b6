/*
 * Shows an album's images as a grid of square thumbnails, each with a check box in the top right
 * corner that reflects whether the item is in the selected list passed in. Cells are built in code
 * and recycled through a Holder kept as the view's tag. The holder's position is rewritten on each
 * bind, so a tap on a recycled cell reports the item it now shows. The adapter handles taps itself
 * and forwards them, with that position, to an OnItemClickListener that does the selecting. The
 * grid only changes after notifyDataSetChanged.
 */
package com.king.photo.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.king.photo.activity.ShowAlbumActivity;
import com.king.photo.util.ImageItem;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册图片网格: square thumbnails, each with a check mark that shows whether it is selected.
 */
public class AlbumGridAdapter extends BaseAdapter implements View.OnClickListener {

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	private final Context context;
	private final ArrayList<ImageItem> items;
	private final List<ImageItem> selected;
	private final ImageOptions options;
	private OnItemClickListener listener;

	public AlbumGridAdapter(Context context, ArrayList<ImageItem> items, List<ImageItem> selected) {
		this.context = context;
		this.items = items;
		this.selected = selected;
		// noPicturesBitmap must be decoded before the adapter is made (ShowAlbumActivity.initData).
		BitmapDrawable noPicture = new BitmapDrawable(context.getResources(), ShowAlbumActivity.noPicturesBitmap);
		// Thumbnails load at 240 pixels square, and the no-pictures bitmap stands in both while
		// loading and when loading fails.
		options = new ImageOptions.Builder().setSize(240, 240).setAutoRotate(true)
				.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
				.setLoadingDrawable(noPicture).setFailureDrawable(noPicture).build();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			FrameLayout cell = new FrameLayout(context);
			holder = new Holder();
			holder.image = new ImageView(context) {
				@Override
				protected void onMeasure(int widthSpec, int heightSpec) {
					// Replacing the height spec with the width spec makes each thumbnail square.
					super.onMeasure(widthSpec, widthSpec);
				}
			};
			holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.check = new ImageView(context);
			cell.addView(holder.image);
			cell.addView(holder.check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
			cell.setTag(holder);
			// One listener sits on the whole cell, so a tap on either the image or the check box
			// counts as a tap on the item.
			cell.setOnClickListener(this);
			convertView = cell;
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.position = position;
		ImageItem item = items.get(position);
		x.image().bind(holder.image, item.getImagePath(), options);
		// The check mark is recomputed against the selected list on every bind, so it follows
		// changes to the selection after a redraw.
		holder.check.setImageResource(selected.contains(item) ? android.R.drawable.checkbox_on_background
				: android.R.drawable.checkbox_off_background);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onItemClick(v, ((Holder) v.getTag()).position);
		}
	}

	static class Holder {
		ImageView image;
		ImageView check;
		int position;
	}
}

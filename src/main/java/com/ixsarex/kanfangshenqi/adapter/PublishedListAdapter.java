/*
 * Lists the user's published posts through BaseListAdapter, which reads rows through getItems and
 * createItemView. Each row shows the building name, the content, a formatted publish time and up
 * to three thumbnails. A row's views are kept in a PublishedViewHolder stored as its tag, and
 * thumbnails are loaded with ImageLoader2.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.model.PublishedList.Published;
import com.ixsarex.kanfangshenqi.model.PublishedList.Published.Image;
import com.ixsarex.kanfangshenqi.util.ImageLoader2;
import com.ixsarex.kanfangshenqi.util.StringUtil;
import com.ixsarex.kanfangshenqi.util.TextViewUtils;

import java.util.List;

public class PublishedListAdapter extends BaseListAdapter {
	private Context context;
	private List<Published> publishes;

	public PublishedListAdapter(Context context, List<Published> publishes) {
		this.context = context;
		this.publishes = publishes;
	}

	@Override
	public List<?> getItems() {
		return publishes;
	}

	@Override
	public View createItemView(int position, View itemView) {
		PublishedViewHolder viewHolder;
		if (itemView == null) {
			itemView = LayoutInflater.from(context).inflate(R.layout.adp_published, null);
			viewHolder = new PublishedViewHolder(this);
			viewHolder.nameText = (TextView) itemView.findViewById(R.id.txtName);
			viewHolder.contentText = (TextView) itemView.findViewById(R.id.txtContent);
			viewHolder.timeText = (TextView) itemView.findViewById(R.id.txtTime);

			viewHolder.image1 = (ImageView) itemView.findViewById(R.id.img1);
			viewHolder.image2 = (ImageView) itemView.findViewById(R.id.img2);
			viewHolder.image3 = (ImageView) itemView.findViewById(R.id.img3);

			itemView.setTag(viewHolder);
		} else {
			viewHolder = (PublishedViewHolder) itemView.getTag();
		}

		Published published = publishes.get(position);
		// A null entry leaves the recycled row showing whatever it last held.
		if (published != null) {
			TextViewUtils.setTextSafe(viewHolder.nameText, published.getBuildingName());
			TextViewUtils.setTextSafe(viewHolder.contentText, published.getContent());
			// With no create time, null is passed instead of filling the publish-time template.
			TextViewUtils.setTextSafe(viewHolder.timeText, published.getCreateTime() != null ? context.getString(R.string.txt_publish_time, published.getCreateTime()) : null);

			// The image list may be null or hold fewer than three images. Each slot has its own
			// try, so a failure hides only that slot; for example, reading index 1 of a one-image
			// list hides image2.
			List<Image> imgs = published.getImgs();

			try {
				// Whether a slot is shown depends on the image's path, but the thumbnail loaded
				// comes from its small path.
				if (StringUtil.isNotEmpty(imgs.get(0).getPath())) {
					viewHolder.image1.setVisibility(View.VISIBLE);
					ImageLoader2.getInstance().displayImage(viewHolder.image1, imgs.get(0).getSmallPath());
				} else {
					viewHolder.image1.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				viewHolder.image1.setVisibility(View.GONE);
			}

			try {
				if (StringUtil.isNotEmpty(imgs.get(1).getPath())) {
					viewHolder.image2.setVisibility(View.VISIBLE);
					ImageLoader2.getInstance().displayImage(viewHolder.image2, imgs.get(1).getSmallPath());
				} else {
					viewHolder.image2.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				viewHolder.image2.setVisibility(View.GONE);
			}

			try {
				if (StringUtil.isNotEmpty(imgs.get(2).getPath())) {
					viewHolder.image3.setVisibility(View.VISIBLE);
					ImageLoader2.getInstance().displayImage(viewHolder.image3, imgs.get(2).getSmallPath());
				} else {
					viewHolder.image3.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				viewHolder.image3.setVisibility(View.GONE);
			}

		}
		return itemView;
	}

}

/*
 * Holds the name, content and time views and the three thumbnail slots of one published row,
 * stored as that row's tag.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PublishedViewHolder {
	TextView nameText;
	TextView contentText;
	TextView timeText;
	ImageView image1;
	ImageView image2;
	ImageView image3;
	final PublishedListAdapter adapter;

	PublishedViewHolder(PublishedListAdapter adapter) {
		this.adapter = adapter;
	}
}

/*
 * Holds the time, title and content views of one notification row, stored as that row's tag.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.widget.TextView;

class NotifyViewHolder {
	TextView timeText;
	TextView titleText;
	TextView contentText;
	final NotifyListAdapter adapter;

	NotifyViewHolder(NotifyListAdapter adapter) {
		this.adapter = adapter;
	}
}

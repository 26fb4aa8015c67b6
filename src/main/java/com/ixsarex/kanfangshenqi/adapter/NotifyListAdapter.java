/*
 * Shows notifications in a list built on BaseListAdapter, which reads rows through getItems and
 * createItemView. A row is inflated once, and its time, title and content views are kept in a
 * NotifyViewHolder stored as the row's tag. On every bind they are filled from the notification at
 * that position.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.model.NotifyList.Notify;
import com.ixsarex.kanfangshenqi.util.TextViewUtils;

import java.util.List;

public class NotifyListAdapter extends BaseListAdapter {
	private Context context;
	private List<Notify> notifies;

	public NotifyListAdapter(Context context, List<Notify> notifies) {
		this.context = context;
		this.notifies = notifies;
	}

	@Override
	public List<?> getItems() {
		return notifies;
	}

	@Override
	public View createItemView(int position, View itemView) {
		NotifyViewHolder viewHolder;
		if (itemView == null) {
			itemView = LayoutInflater.from(context).inflate(R.layout.adp_notify, null);
			viewHolder = new NotifyViewHolder(this);
			viewHolder.timeText = (TextView) itemView.findViewById(R.id.txtTime);
			viewHolder.titleText = (TextView) itemView.findViewById(R.id.txtTitle);
			viewHolder.contentText = (TextView) itemView.findViewById(R.id.txtContent);
			itemView.setTag(viewHolder);
		} else {
			viewHolder = (NotifyViewHolder) itemView.getTag();
		}

		Notify notify = notifies.get(position);
		// A null entry leaves the row's text unchanged, so a recycled row keeps showing the
		// previous notification.
		if (notify != null) {
			TextViewUtils.setTextSafe(viewHolder.titleText, notify.getTitle());
			TextViewUtils.setTextSafe(viewHolder.timeText, notify.getPushTime());
			TextViewUtils.setTextSafe(viewHolder.contentText, notify.getContent());
		}
		return itemView;
	}
}

/*
 * Lists encyclopedia categories, each row showing a serial number, a class name and a nested list
 * of entries built by EncyclopediaEntryAdapter. Each content item's showAll flag picks which mode
 * the nested adapter is built in and which label the show-more control shows.
 * ShowMoreClickListener flips that flag and refreshes this adapter, and
 * EncyclopediaItemClickListener opens a tapped entry.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.model.EncyclopediaContent;
import com.ixsarex.kanfangshenqi.util.TextViewUtils;
import com.ixsarex.kanfangshenqi.view.ListViewInScroll;

import java.util.List;

public class EncyclopediaAdapter extends BaseListAdapter {

    Activity activity;
    private List<EncyclopediaContent> contents;
    private ListItemHolder holder;
    String title;

    public EncyclopediaAdapter(Activity activity, List<EncyclopediaContent> contents, String title) {
        this.activity = activity;
        this.contents = contents;
        this.title = title;
    }

    @Override
    public View createItemView(int position, View convertView) {
        // The list must be non-null and position in range, because get runs before any view is
        // made.
        EncyclopediaContent item = contents.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.adp_encyclopedia, null);
            holder = new ListItemHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.txtStep);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.txtStepDesc);
            holder.showMoreView = ((TextView)convertView.findViewById(R.id.txtCtrl));
            holder.cutlineView = ((ImageView)convertView.findViewById(R.id.imgCutline));
            holder.listView = (ListViewInScroll) convertView.findViewById(R.id.lViContent);
            convertView.setTag(holder);
        } else {
            holder = (ListItemHolder)convertView.getTag();
        }

        TextViewUtils.setTextSafe(holder.titleView, item.getSerialNum());
        TextViewUtils.setTextSafe(holder.subtitleView, item.getClassName());

        // A new nested adapter is built on every bind, with true or false passed as the third
        // argument to match the flag.
        if (item.isShowAll()) {
            holder.listView.setAdapter(new EncyclopediaEntryAdapter(activity, item.getDataList(), true));
            TextViewUtils.setTextSafe(holder.showMoreView, activity.getString(R.string.hide_more));
        } else {
            holder.listView.setAdapter(new EncyclopediaEntryAdapter(activity, item.getDataList(), false));
            TextViewUtils.setTextSafe(holder.showMoreView, activity.getString(R.string.show_more));
        }

        // The control and cutline appear only when there are more than two entries: three shows
        // them, while two or a null list hides them.
        if (item.getDataList() != null && item.getDataList().size() > 2) {
            holder.showMoreView.setVisibility(View.VISIBLE);
            holder.cutlineView.setVisibility(View.VISIBLE);
        } else {
            holder.showMoreView.setVisibility(View.GONE);
            holder.cutlineView.setVisibility(View.GONE);
        }

        // New listeners bound to the current item, so a recycled row never acts on the item it
        // showed before.
        holder.showMoreView.setOnClickListener(new ShowMoreClickListener(this, item));
        holder.listView.setOnItemClickListener(new EncyclopediaItemClickListener(this, item));
        return convertView;
    }

    @Override
    public List<?> getItems() {
        return contents;
    }
}

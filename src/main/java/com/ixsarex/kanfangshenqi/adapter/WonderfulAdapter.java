/*
 * Lists featured activities. Each row shows the title, the section time, a participant count
 * formatted through the txt_persons_num resource, and the activity image loaded by ImageLoader2.
 * Rows are inflated once, their views are stored in a WonderfulHolder on the tag, and every call
 * rebinds them with the item at that position.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.model.WonderfulActivity;
import com.ixsarex.kanfangshenqi.util.ImageLoader2;
import com.ixsarex.kanfangshenqi.util.TextViewUtils;

import java.util.List;

/**
 * <pre>
 *     desc : 精彩活动适配器
 * </pre>
 */
public class WonderfulAdapter extends BaseListAdapter {

    private Activity activity;

    private List<WonderfulActivity> activities;

    public WonderfulAdapter(Activity activity, List<WonderfulActivity> items) {

        this.activity = activity;
        this.activities = items;
    }

    @Override
    public View createItemView(int position, View contentView) {

        WonderfulHolder holder;
        // Recycled rows carry their WonderfulHolder in the tag, so findViewById runs only for
        // newly inflated rows.
        if (contentView == null) {

            holder = new WonderfulHolder(this);
            contentView = LayoutInflater.from(activity).inflate(R.layout.adp_wonderful_activity, null);

            holder.imageView = (ImageView) contentView.findViewById(R.id.imgActivity);
            holder.titleView = (TextView) contentView.findViewById(R.id.txtTitle);
            holder.timeView = (TextView) contentView.findViewById(R.id.txtTime);
            holder.personsView = (TextView) contentView.findViewById(R.id.txtPersons);

            contentView.setTag(holder);

        } else {

            holder = (WonderfulHolder) contentView.getTag();
        }

        WonderfulActivity item = activities.get(position);
        // A null item is skipped, leaving the recycled row's content unchanged.
        if (item != null) {

            TextViewUtils.setTextSafe(holder.titleView, item.getActivityTitle());
            TextViewUtils.setTextSafe(holder.timeView, item.getSectionTime());
            // The count is passed as a format argument and placed into the resource's placeholder
            // rather than shown raw.
            TextViewUtils.setTextSafe(holder.personsView, activity.getString(R.string.txt_persons_num, item.getActivityPersonCnt()));

            ImageLoader2.getInstance().displayImage(holder.imageView, item.getActivityImg());
        }

        return contentView;
    }

    @Override
    public List<?> getItems() {
        return activities;
    }
}

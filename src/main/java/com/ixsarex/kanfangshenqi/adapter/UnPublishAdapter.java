/*
 * Lists unpublished buildings. Each row shows the building name, a house-viewing time line, and a
 * small building image loaded through ImageLoader2. Row views are inflated once and kept in an
 * UnPublishHolder on the view tag. Each call then rebinds them with the UnPublish at that
 * position.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.model.UnPublishList.UnPublish;
import com.ixsarex.kanfangshenqi.util.ImageLoader2;
import com.ixsarex.kanfangshenqi.util.TextViewUtils;

import java.util.List;

/**
 * <pre>
 *     desc : 未发布楼盘列表
 * </pre>
 */
public class UnPublishAdapter extends BaseListAdapter {

    private Context context;

    private List<UnPublish> publishes;

    public UnPublishAdapter(Context context, List<UnPublish> publishes) {
        this.context = context;
        this.publishes = publishes;
    }

    @Override
    public View createItemView(int position, View contentView) {

        UnPublishHolder holder;
        if (contentView == null) {

            contentView = LayoutInflater.from(context).inflate(R.layout.adp_unpublish, null);
            holder = new UnPublishHolder(this);

            holder.nameView = (TextView) contentView.findViewById(R.id.txtName);
            holder.timeView = (TextView) contentView.findViewById(R.id.txtTime);
            holder.imageView = (ImageView) contentView.findViewById(R.id.img);

            contentView.setTag(holder);

        } else {

            holder = (UnPublishHolder) contentView.getTag();
        }

        UnPublish unPublish = publishes.get(position);
        // A null entry is skipped, so the recycled row's previous content stays in place.
        if (unPublish != null) {

            TextViewUtils.setTextSafe(holder.nameView, unPublish.getBuildingName());
            // A non-null plan time is inserted into the txt_see_house_time format string. A null
            // plan time passes null to setTextSafe instead of being formatted.
            TextViewUtils.setTextSafe(holder.timeView, unPublish.getPlanTime() != null ? context.getString(R.string.txt_see_house_time, unPublish.getPlanTime()) : null);

            ImageLoader2.getInstance().displayImage(holder.imageView, unPublish.getSmallBuildingImg());
        }

        return contentView;
    }

    @Override
    public List<?> getItems() {
        return publishes;
    }
}

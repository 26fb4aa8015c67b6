/*
 * Shows a list of reminders. Each row is inflated once, and its name, content, time and avatar
 * views are kept in a RemindHolder stored as the view tag. On every call the Remind at that
 * position fills those views, and the avatar is loaded through the shared ImageLoader2 instance.
 * getItems returns the same list that is bound.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.model.Remind;
import com.ixsarex.kanfangshenqi.util.ImageLoader2;
import com.ixsarex.kanfangshenqi.util.TextViewUtils;
import com.ixsarex.kanfangshenqi.view.CircleImageViewWithBorder;

import java.util.List;

/**
 * <pre>
 *     desc : 提醒列表
 * </pre>
 */
public class RemindAdapter extends BaseListAdapter {

    private Context context;

    private List<Remind> reminds;

    public RemindAdapter(Context context, List<Remind> reminds) {

        this.context = context;
        this.reminds = reminds;
    }

    @Override
    public View createItemView(int position, View contentView) {

        RemindHolder holder;
        // Recycled rows arrive non-null and already carry a RemindHolder in their tag, so
        // findViewById runs only for freshly inflated rows.
        if (contentView == null) {

            contentView = LayoutInflater.from(context).inflate(R.layout.adp_remind, null);
            holder = new RemindHolder(this);

            holder.nameView = (TextView) contentView.findViewById(R.id.txtName);
            holder.contentView = (TextView) contentView.findViewById(R.id.txtContent);
            holder.timeView = (TextView) contentView.findViewById(R.id.txtTime);
            holder.avatarView = (CircleImageViewWithBorder) contentView.findViewById(R.id.imgHead);

            contentView.setTag(holder);

        } else {

            holder = (RemindHolder) contentView.getTag();
        }

        Remind remind = reminds.get(position);
        // A null entry is skipped, so the row keeps the text and avatar of the item it last
        // showed.
        if (remind != null) {

            TextViewUtils.setTextSafe(holder.nameView, remind.getNickName());
            TextViewUtils.setTextSafe(holder.contentView, remind.getContent());
            TextViewUtils.setTextSafe(holder.timeView, remind.getCreateTime());

            ImageLoader2.getInstance().displayAvatar(holder.avatarView, remind.getHeadPortrait());
        }

        return contentView;
    }

    @Override
    public List<?> getItems() {
        return reminds;
    }
}

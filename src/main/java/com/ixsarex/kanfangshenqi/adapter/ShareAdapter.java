/*
 * Lays out the share channel grid inside a popup. Each row's label comes from the string list, and
 * its icon is chosen by comparing that label with the channel string resources. A
 * ShareClickListener is attached that closes the popup and starts the share. The activity and
 * popup fields are package-visible so that listener can reach them. Rows are as tall as a third of
 * the screen width.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.TextViewUtils;

import java.util.List;

public class ShareAdapter extends BaseListAdapter {

    /**
     * ShareClickListener reads this for string lookups and as the context for each share call.
     */
    Activity activity;
    /**
     * This may be null, and the listener checks for that before dismissing.
     */
    PopupWindow popupWindow;

    private List<String> items;

    public ShareAdapter(Activity activity, List<String> share, PopupWindow popupWindow) {
        this.activity = activity;
        this.items = share;
        this.popupWindow = popupWindow;
    }

    @Override
    public View createItemView(int position, View contentView) {

        ShareHolder holder;
        if (contentView == null) {

            contentView = LayoutInflater.from(activity).inflate(R.layout.adp_share, null);
            holder = new ShareHolder(this);

            holder.iconView = (ImageView) contentView.findViewById(R.id.imgCtrl);
            holder.labelView = (TextView) contentView.findViewById(R.id.txtCtrl);
            holder.container = (LinearLayout) contentView.findViewById(R.id.lltItem);

            // The cast assumes lltItem sits inside a RelativeLayout. The height is set once per
            // inflated row, for example 360px on a 1080px wide screen.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.container.getLayoutParams();
            layoutParams.height = CommonUtils.getScreenWidth(activity) / 3;
            holder.container.setLayoutParams(layoutParams);

            contentView.setTag(holder);

        } else {

            holder = (ShareHolder) contentView.getTag();
        }

        String item = items.get(position);
        TextViewUtils.setTextSafe(holder.labelView, item);

        // A label that matches none of the six resources keeps whatever background the recycled
        // icon already had.
        if (activity.getString(R.string.txt_wx_friend).equals(item)) {

            holder.iconView.setBackgroundResource(R.drawable.wechat_icon);

        } else if (activity.getString(R.string.txt_circle_friend).equals(item)) {

            holder.iconView.setBackgroundResource(R.drawable.pengyouquan_icon);

        } else if (activity.getString(R.string.txt_sms).equals(item)) {

            holder.iconView.setBackgroundResource(R.drawable.duanxin_icon);

        } else if (activity.getString(R.string.txt_qq_friend).equals(item)) {

            holder.iconView.setBackgroundResource(R.drawable.qq_icon);

        } else if (activity.getString(R.string.txt_qq_space).equals(item)) {

            holder.iconView.setBackgroundResource(R.drawable.qqkongjian_icon);

        } else if (activity.getString(R.string.txt_xin_lang).equals(item)) {

            holder.iconView.setBackgroundResource(R.drawable.xinlangweibo_icon);
        }

        // A new listener is set on every bind, so a recycled row shares to the channel it now
        // shows.
        contentView.setOnClickListener(new ShareClickListener(this, item));

        return contentView;
    }

    @Override
    public List<?> getItems() {
        return items;
    }
}

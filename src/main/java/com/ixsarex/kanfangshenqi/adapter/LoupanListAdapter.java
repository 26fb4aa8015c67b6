/*
 * Renders a list of buildings into item_loupan rows and caches each row's views in a
 * LoupanViewHolder. The first getView call also attaches LoupanHeightListener, so that one row's
 * height is published over EventBus. Each row shows an image, name, area, price and location, then
 * fills up to three tag slots from the feature list. A positive scan-code price takes one slot as
 * a red-packet label and shows the red-packet icon.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.app.XWApplication;
import com.ixsarex.kanfangshenqi.model.DataList;
import com.ixsarex.kanfangshenqi.model.FeatureList;
import com.ixsarex.kanfangshenqi.util.ImageLoader2;
import com.ixsarex.kanfangshenqi.util.StringUtil;
import com.ixsarex.kanfangshenqi.util.TextViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter for Loupan list
 *
 */
public class LoupanListAdapter extends BaseAdapter {

    /**
     * Inflates from the application context rather than from an activity.
     */
    private LayoutInflater inflater;
    private List<DataList> items;
    /**
     * Stays true until the first getView call, so each adapter registers only one height listener.
     */
    private boolean needSetHeight = true;

    public LoupanListAdapter(List<DataList> items) {
        this.items = items;
        inflater = LayoutInflater.from(XWApplication.getInstance());
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LoupanViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_loupan, null);
            holder = new LoupanViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (LoupanViewHolder) convertView.getTag();
        }

        DataList loupan = items.get(position);
        // Runs once per adapter, on whichever row is bound first.
        if (needSetHeight) {
            LinearLayout layout = (LinearLayout)convertView.findViewById(R.id.lltLouPan);
            layout.getViewTreeObserver().addOnGlobalLayoutListener(new LoupanHeightListener(this, layout));
            needSetHeight = false;
        }
        ArrayList<FeatureList> featureList = loupan.getFeatureList();

        // display the info
        ImageLoader2.getInstance().display(holder.banner, loupan.getSmallBanner());
        TextViewUtils.setTextSafe(holder.nameText, loupan.getBuildingName());
        // A section of "89" shows "89m²"; an empty section shows the hint_empty_now text, as an
        // empty average price does below.
        TextViewUtils.setTextSafe(holder.areaText, StringUtil.isNotEmpty(loupan.getSection())? loupan.getSection() + "m²" : XWApplication.getInstance().getString(R.string.hint_empty_now));

        if (StringUtil.isNotEmpty(loupan.getAveragePrice()))
            TextViewUtils.setTextSafe(holder.priceText, loupan.getAveragePrice());
        else
            TextViewUtils.setTextSafe(holder.priceText, XWApplication.getInstance().getString(R.string.hint_empty_now));
        holder.locationText.setText(loupan.getPosition());
        // The icon is hidden first, so a recycled row shows it only when this item has a positive
        // price.
        holder.redPacket.setVisibility(View.GONE);
        // With two or more features, slots 1 and 2 take the first two features, and slot 3 takes
        // the price label if the price is positive, otherwise the third feature, otherwise it is
        // hidden. For features A, B, C and price "200", the slots read A, B, "200元看房红包"; with
        // price "0" they read A, B, C.
        if (featureList != null && featureList.size() >= 2) {
            holder.feature1Text.setVisibility(View.VISIBLE);
            holder.feature1Text.setBackgroundResource(R.drawable.bg_feature);
            TextViewUtils.setTextSafe(holder.feature1Text, featureList.get(0).getFeatureName());
            holder.feature2Text.setVisibility(View.VISIBLE);
            holder.feature2Text.setBackgroundResource(R.drawable.bg_feature);
            TextViewUtils.setTextSafe(holder.feature2Text, featureList.get(1).getFeatureName());
            // The price is parsed only after StringUtil.isNumeric accepts it, and it takes a slot
            // only when greater than zero.
            if (StringUtil.isNumeric(loupan.getScancodePrice()) && Integer.parseInt(loupan.getScancodePrice()) > 0) {
                holder.redPacket.setVisibility(View.VISIBLE);
                holder.feature3Text.setVisibility(View.VISIBLE);
                holder.feature3Text.setText(Integer.parseInt(loupan.getScancodePrice())+"元看房红包");
                holder.feature3Text.setBackgroundResource(R.drawable.bg_redpacket);
            } else if (featureList.size() > 2){
                holder.feature3Text.setVisibility(View.VISIBLE);
                holder.feature3Text.setBackgroundResource(R.drawable.bg_feature);
                TextViewUtils.setTextSafe(holder.feature3Text, featureList.get(2).getFeatureName());
            } else
                holder.feature3Text.setVisibility(View.GONE);
        } else if (featureList != null && featureList.size() == 1) {
            holder.feature1Text.setVisibility(View.VISIBLE);
            holder.feature1Text.setBackgroundResource(R.drawable.bg_feature);
            TextViewUtils.setTextSafe(holder.feature1Text, featureList.get(0).getFeatureName());
            if (StringUtil.isNumeric(loupan.getScancodePrice()) && Integer.parseInt(loupan.getScancodePrice()) > 0) {
                holder.redPacket.setVisibility(View.VISIBLE);
                holder.feature2Text.setVisibility(View.VISIBLE);
                holder.feature2Text.setText(Integer.parseInt(loupan.getScancodePrice())+"元看房红包");
                holder.feature2Text.setBackgroundResource(R.drawable.bg_redpacket);
                holder.feature3Text.setVisibility(View.GONE);
            } else {
                holder.feature2Text.setVisibility(View.GONE);
                holder.feature3Text.setVisibility(View.GONE);
            }
        } else {
            // With a null or empty feature list, the price label, if any, moves to slot 1. Every
            // branch sets visibility and background for each slot it shows, because recycled rows
            // may still hold a red-packet style.
            if (StringUtil.isNumeric(loupan.getScancodePrice()) && Integer.parseInt(loupan.getScancodePrice()) > 0) {
                holder.redPacket.setVisibility(View.VISIBLE);
                holder.feature1Text.setVisibility(View.VISIBLE);
                holder.feature1Text.setText(Integer.parseInt(loupan.getScancodePrice())+"元看房红包");
                holder.feature1Text.setBackgroundResource(R.drawable.bg_redpacket);
                holder.feature2Text.setVisibility(View.GONE);
                holder.feature3Text.setVisibility(View.GONE);
            } else {
                holder.feature1Text.setVisibility(View.GONE);
                holder.feature2Text.setVisibility(View.GONE);
                holder.feature3Text.setVisibility(View.GONE);
            }
        }

        return convertView;
    }
}

/*
 * Looks up and holds the views of one item_loupan row. It is built once per inflated row and
 * stored in the row's tag, so LoupanListAdapter can rebind recycled rows without searching the
 * view tree again. The adapter's getView fills every view except priceUnitText and featureLayout,
 * which it does not use.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.R;

class LoupanViewHolder {
    final LoupanListAdapter adapter;
    public ImageView banner;
    public ImageView redPacket;
    public TextView nameText;
    public TextView areaText;
    public TextView priceText;
    public TextView priceUnitText;
    public TextView locationText;
    public LinearLayout featureLayout;
    public TextView feature1Text;
    public TextView feature2Text;
    public TextView feature3Text;

    /**
     * Every lookup searches the row view passed in, so the holder must be built after item_loupan
     * is inflated.
     */
    LoupanViewHolder(LoupanListAdapter loupanListAdapter, View view) {
        this.adapter = loupanListAdapter;
        banner = (ImageView) view.findViewById(R.id.iv_loupan_tupian);
        redPacket = (ImageView) view.findViewById(R.id.iv_loupan_hongbao);
        nameText = (TextView) view.findViewById(R.id.tv_loupan_name);
        areaText = (TextView) view.findViewById(R.id.tv_loupan_mianji);
        priceText = (TextView) view.findViewById(R.id.tv_loupan_jiaqian);
        priceUnitText = (TextView) view.findViewById(R.id.tv_loupan_jiaqian_danwei);
        locationText = (TextView) view.findViewById(R.id.tv_loupan_weizhi_wenzi);
        featureLayout = (LinearLayout) view.findViewById(R.id.lltFeature);
        feature1Text = (TextView) view.findViewById(R.id.txtFeature1);
        feature2Text = (TextView) view.findViewById(R.id.txtFeature2);
        feature3Text = (TextView) view.findViewById(R.id.txtFeature3);
    }
}

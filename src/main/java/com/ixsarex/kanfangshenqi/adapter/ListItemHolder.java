/*
 * Holds references to one EncyclopediaAdapter row's views, together with that adapter as owner: a
 * cut line image, title and subtitle text, a nested ListViewInScroll, and a show-more text.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.view.ListViewInScroll;

/**
 * 列表项绑定器
 */
class ListItemHolder {
    ListItemHolder(EncyclopediaAdapter encyclopediaAdapter) {
        this.owner = encyclopediaAdapter;
    }

    final EncyclopediaAdapter owner;
    ImageView cutlineView;
    TextView titleView;
    TextView subtitleView;
    ListViewInScroll listView;
    TextView showMoreView;


}

/*
 * Caches the views of one SeeHouseAdapter row so recycling skips findViewById: name, time,
 * content, reply count, a round head image and four thumbnails in imgsLayout.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.view.CircleImageViewWithBorder;

/**
 * 楼盘详情页-看房直播适配器ViewHolder
 */
class SeeHouseHolder {
    final SeeHouseAdapter owner;
    TextView name;
    TextView time;
    TextView content;
    TextView count;
    LinearLayout imgsLayout;
    ImageView image1;
    ImageView image2;
    ImageView image3;
    ImageView image4;
    CircleImageViewWithBorder head;

    SeeHouseHolder(SeeHouseAdapter owner) {
        this.owner = owner;
    }
}

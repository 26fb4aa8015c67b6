/*
 * Caches the views of one AskListAdapter row so a recycled view skips findViewById: author head,
 * name, time, content, reply count, plan text and up to three thumbnails inside imgsLayout.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.view.CircleImageViewWithBorder;

/**
 * 楼盘详情-问答适配器ViewHolder
 */
class AskHolder {
    final AskListAdapter owner;
    CircleImageViewWithBorder head;
    TextView name;
    TextView time;
    TextView content;
    TextView count;
    TextView plan;
    LinearLayout imgsLayout;
    ImageView img1;
    ImageView img2;
    ImageView img3;

    AskHolder(AskListAdapter owner) {
        this.owner = owner;
    }

}

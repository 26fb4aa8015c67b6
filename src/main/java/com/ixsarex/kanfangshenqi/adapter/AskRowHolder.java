/*
 * Plain view holder owned by an AskAdapter. It groups a round head image, name, count, content,
 * time, a LinearLayout for images and three ImageViews, all unset by the constructor.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.view.CircleImageViewWithBorder;

class AskRowHolder {
    final AskAdapter owner;
    CircleImageViewWithBorder head;
    TextView name;
    TextView count;
    ImageView image1;
    TextView content;
    LinearLayout imgsLayout;
    ImageView image2;
    ImageView image3;
    TextView time;

    AskRowHolder(AskAdapter owner) {
        this.owner = owner;
    }
}

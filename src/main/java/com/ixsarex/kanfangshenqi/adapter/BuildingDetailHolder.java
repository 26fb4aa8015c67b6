package com.ixsarex.kanfangshenqi.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.view.CircleImageViewWithBorder;

/**
 * Holds the views of one row together with the AskAdapter that created it. Whoever builds the
 * holder fills in the view fields.
 */
class BuildingDetailHolder {
    final AskAdapter owner;
    CircleImageViewWithBorder head;
    TextView name;
    TextView time;
    ImageView content;
    TextView plan;
    LinearLayout imgsLayout;
    ImageView image1;
    ImageView image2;
    TextView image3;

    BuildingDetailHolder(AskAdapter owner) {
        this.owner = owner;
    }
}

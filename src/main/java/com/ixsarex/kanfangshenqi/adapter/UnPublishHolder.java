/*
 * Keeps the image, name and time views of one unpublished row, plus the adapter that owns them.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class UnPublishHolder {

    final UnPublishAdapter adapter;

    ImageView imageView;
    TextView nameView;
    TextView timeView;

    UnPublishHolder(UnPublishAdapter adapter) {
        this.adapter = adapter;
    }
}

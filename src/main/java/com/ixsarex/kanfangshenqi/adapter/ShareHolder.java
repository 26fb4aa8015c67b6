/*
 * Keeps the icon, label and container views of one share row, plus the ShareAdapter that created
 * it.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ShareHolder {

    final ShareAdapter adapter;

    ImageView iconView;
    TextView labelView;
    LinearLayout container;

    ShareHolder(ShareAdapter adapter) {
        this.adapter = adapter;
    }
}

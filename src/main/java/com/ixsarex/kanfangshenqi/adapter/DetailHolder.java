/*
 * Holds the date, description, month, layout and image views of one row, plus the
 * AchievementAdapter that created it.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class DetailHolder {

    final AchievementAdapter adapter;

    TextView dateView;
    TextView descView;
    TextView monthView;
    LinearLayout layout;
    ImageView imageView;

    DetailHolder(AchievementAdapter adapter) {
        this.adapter = adapter;
    }
}

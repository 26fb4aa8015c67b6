/*
 * Keeps the avatar, name, time and content views of one reminder row, plus the RemindAdapter that
 * built it.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.widget.TextView;

import com.ixsarex.kanfangshenqi.view.CircleImageViewWithBorder;

class RemindHolder {

    final RemindAdapter adapter;

    CircleImageViewWithBorder avatarView;

    TextView nameView;
    TextView timeView;
    TextView contentView;

    RemindHolder(RemindAdapter adapter) {
        this.adapter = adapter;
    }
}

/*
 * Keeps the icon, label and container views of one tool row, plus the ToolsAdapter that created
 * it.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ToolHolder {

    final ToolsAdapter adapter;

    ImageView iconView;
    TextView labelView;
    LinearLayout container;

    ToolHolder(ToolsAdapter adapter) {
        this.adapter = adapter;
    }
}

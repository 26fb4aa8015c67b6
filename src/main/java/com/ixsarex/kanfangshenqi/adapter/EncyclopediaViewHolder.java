package com.ixsarex.kanfangshenqi.adapter;

import android.widget.TextView;

/**
 * Caches the row's text view for EncyclopediaEntryAdapter, so recycled rows skip findViewById.
 */
class EncyclopediaViewHolder {
    EncyclopediaViewHolder(EncyclopediaEntryAdapter adapter) {
        this.owner = adapter;
    }

    final EncyclopediaEntryAdapter owner;
    TextView contentView;
}

package com.ixsarex.kanfangshenqi.adapter;

import android.widget.TextView;

/**
 * Caches the row's text view for EncyclopediaAdapter2, so recycled rows skip findViewById.
 */
class EncyclopediaViewHolder {
    EncyclopediaViewHolder(EncyclopediaAdapter2 ea2) {
        this.owner = ea2;
    }

    final EncyclopediaAdapter2 owner;
    TextView contentView;
}

/*
 * Flips one encyclopedia category between its two display modes. The flag lives on the shared
 * content item, so it stays set when the row is recycled.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.view.View;

import com.ixsarex.kanfangshenqi.model.EncyclopediaContent;

class ShowMoreClickListener implements View.OnClickListener {
    final EncyclopediaAdapter adapter;
    private final EncyclopediaContent content;

    ShowMoreClickListener(EncyclopediaAdapter adapter, EncyclopediaContent item) {
        this.adapter = adapter;
        this.content = item;
    }

    @Override
    public void onClick(View v) {
        if (content.isShowAll()) {
            content.setShowAll(false);
        } else {
            content.setShowAll(true);
        }
        // Rebinding every row makes EncyclopediaAdapter build a new nested adapter and label that
        // match the new flag.
        adapter.notifyDataSetChanged();
    }
}

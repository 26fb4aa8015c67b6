/*
 * Click handler tied to a MapFragment whose onClick body is empty, so a click does nothing.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.view.View;

class PlaceholderClickListener implements View.OnClickListener {
    final MapFragment fragment;

    PlaceholderClickListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}

/*
 * Swallows clicks: onClick has an empty body, so a view using it reacts to taps with no action.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final MapFragment fragment;

    EmptyClickListener(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override
    public void onClick(View v) {
    }
}

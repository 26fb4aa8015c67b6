/*
 * Dismisses the fragment's coursePopup on click; any OnDismissListener set on that popup then
 * runs.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.view.View;

class PopupCloseClickListener implements View.OnClickListener {
    final MapFragment fragment;

    PopupCloseClickListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.coursePopup.dismiss();
    }
}

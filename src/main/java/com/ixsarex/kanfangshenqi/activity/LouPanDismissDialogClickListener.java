/*
 * Click handler that the activity attaches to its tips popup.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.view.View;

class LouPanDismissDialogClickListener implements View.OnClickListener {
    final LouPanActivity activity;

    LouPanDismissDialogClickListener(LouPanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only closes tipsPopup. No other state changes.
        activity.tipsPopup.dismiss();
    }
}

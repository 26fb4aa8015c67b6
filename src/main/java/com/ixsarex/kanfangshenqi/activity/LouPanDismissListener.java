/*
 * When a popup is dismissed, changes the FirstLoupanData setting from "0" to "1". A setting of "1"
 * or any other value is left unchanged.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.widget.PopupWindow;

class LouPanDismissListener implements PopupWindow.OnDismissListener {
    final LouPanActivity activity;

    LouPanDismissListener(LouPanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        if ("0".equals(activity.settings.getFirstLoupanData())) {
            activity.settings.setFirstLoupanData("1");
        }
    }
}

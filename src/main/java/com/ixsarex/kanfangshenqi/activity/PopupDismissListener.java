/*
 * Forwards the popup's dismiss callback to BuildingDetailInfoActivity.onPopupDismissed, whatever
 * caused the dismissal.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final BuildingDetailInfoActivity activity;

    PopupDismissListener(BuildingDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.onPopupDismissed();
    }
}

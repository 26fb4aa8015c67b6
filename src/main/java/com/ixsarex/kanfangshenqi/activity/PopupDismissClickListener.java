/*
 * Closes the activity's popup window on click; nothing happens when the popup is null or not
 * showing, so repeated clicks are harmless.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
    final BuildingDetailInfoActivity activity;

    PopupDismissClickListener(BuildingDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }
}

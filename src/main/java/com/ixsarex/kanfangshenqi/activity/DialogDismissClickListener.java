/*
 * On click, dismisses the activity's dialog only when it exists and is showing. A click before the
 * dialog is created or after it is closed does nothing.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final BuildingDetailInfoActivity activity;

    DialogDismissClickListener(BuildingDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.dialog != null && activity.dialog.isShowing())
            activity.dialog.dismiss();
    }
}

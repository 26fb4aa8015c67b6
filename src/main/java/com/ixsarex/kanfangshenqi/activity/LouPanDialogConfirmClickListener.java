/*
 * Confirm button of the activity's removal dialog, which runs confirmRemoval first and then
 * dismisses confirmDialog.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.view.View;

class LouPanDialogConfirmClickListener implements View.OnClickListener {
    final LouPanActivity activity;

    LouPanDialogConfirmClickListener(LouPanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmRemoval();
        activity.confirmDialog.dismiss();
    }
}

/*
 * When run, dismisses the activity's dialog if it exists and is still showing. A run that comes
 * after the dialog has closed has no effect.
 */
package com.ixsarex.kanfangshenqi.activity;

class DialogDismissRunnable implements Runnable {
    final BuildingDetailInfoActivity activity;

    DialogDismissRunnable(BuildingDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.dialog != null && activity.dialog.isShowing())
            activity.dialog.dismiss();
    }
}

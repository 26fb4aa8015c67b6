/*
 * On click, runs the activity's input check, and only if it passes submits the typed account text
 * through changeAccount. A failed check sends nothing.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.view.View;

class ChangeAdministrationClickListener implements View.OnClickListener {
    final ChangeAdministrationActivity activity;

    ChangeAdministrationClickListener(ChangeAdministrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkInput()) {
            activity.changeAccount(activity.accountEdit.getText().toString());
        }
    }
}

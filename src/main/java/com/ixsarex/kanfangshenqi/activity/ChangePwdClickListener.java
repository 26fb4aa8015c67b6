/*
 * Forwards every click straight to ChangePWDActivity.changePassword, with no checks of its own.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.view.View;

class ChangePwdClickListener implements View.OnClickListener {
    final ChangePWDActivity activity;

    ChangePwdClickListener(ChangePWDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.changePassword();
    }
}

/*
 * Forwards clicks on the shell's control button to the owning activity's onControlClick.
 */
package com.ixsarex.kanfangshenqi;

import android.view.View;

class ControlClickListener implements View.OnClickListener {
    final BaseFragmentActivity activity;

    ControlClickListener(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onControlClick();
    }
}

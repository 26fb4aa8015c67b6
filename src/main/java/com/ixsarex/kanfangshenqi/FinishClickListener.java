/*
 * Closes the owning activity when the shell's left title area is clicked, and does nothing if
 * onCreate has not yet set the activity field.
 */
package com.ixsarex.kanfangshenqi;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final BaseFragmentActivity activity;

    FinishClickListener(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.activity != null)
            activity.activity.finish();
    }
}

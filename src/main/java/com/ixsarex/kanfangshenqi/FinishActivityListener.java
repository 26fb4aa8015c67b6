/*
 * Click handler for the title bar's left area: it finishes the owning activity, or does nothing
 * while that field is null.
 */
package com.ixsarex.kanfangshenqi;

import android.view.View;

class FinishActivityListener implements View.OnClickListener {
    final BaseActivity activity;

    FinishActivityListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.activity != null)
            this.activity.activity.finish();
    }
}

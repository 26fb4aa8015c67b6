/*
 * Click handler that forwards BaseActivity's error-pane retry button to onRetry.
 */
package com.ixsarex.kanfangshenqi;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final BaseActivity activity;

    RetryClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onRetry();
    }
}

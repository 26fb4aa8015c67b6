package com.ixsarex.kanfangshenqi;

import android.view.View;

/**
 * Connects the error panel's retry button to BaseActivity.onRetry.
 */
class RetryClickListener implements View.OnClickListener {
    final BaseActivity activity;

    RetryClickListener(BaseActivity paramActivity) {
        this.activity = paramActivity;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.onRetry();
    }
}

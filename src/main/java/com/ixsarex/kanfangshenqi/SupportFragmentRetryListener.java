/*
 * Click handler that forwards SupportBaseFragment's error-pane retry button to that fragment's
 * onRetry.
 */
package com.ixsarex.kanfangshenqi;

import android.view.View;

class SupportFragmentRetryListener implements View.OnClickListener {
    final SupportBaseFragment fragment;

    SupportFragmentRetryListener(SupportBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.onRetry();
    }
}

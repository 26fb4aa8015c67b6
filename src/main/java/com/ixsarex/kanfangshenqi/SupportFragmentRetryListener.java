package com.ixsarex.kanfangshenqi;

import android.view.View;

/**
 * Connects the error panel's retry button to SupportBaseFragment.onRetry.
 */
class SupportFragmentRetryListener implements View.OnClickListener {
    final SupportBaseFragment fragment;

    SupportFragmentRetryListener(SupportBaseFragment paramFragment) {
        this.fragment = paramFragment;
    }

    @Override
    public void onClick(View paramView) {
        this.fragment.onRetry();
    }
}

package com.ixsarex.kanfangshenqi;

import android.view.View;

/**
 * Connects the error panel's retry button to BaseFragment.onRetry.
 */
class FragmentRetryListener implements View.OnClickListener {
    final BaseFragment fragment;

    FragmentRetryListener(BaseFragment paramFragment) {
        this.fragment = paramFragment;
    }

    @Override
    public void onClick(View paramView) {
        this.fragment.onRetry();
    }
}

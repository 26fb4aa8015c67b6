/*
 * Click handler that forwards the fragment error pane's retry button to BaseFragment.onRetry.
 */
package com.ixsarex.kanfangshenqi;

import android.view.View;

class FragmentRetryListener implements View.OnClickListener {
    final BaseFragment fragment;

    FragmentRetryListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.onRetry();
    }
}

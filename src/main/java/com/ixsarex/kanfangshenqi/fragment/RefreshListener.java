/*
 * A dismiss callback that reloads the owning UnPublishFragment's first page by calling its
 * onRetry.
 */
package com.ixsarex.kanfangshenqi.fragment;

import com.ixsarex.kanfangshenqi.activity.DismissCallback;

/**
 * 刷新的回调函数
 */
class RefreshListener implements DismissCallback {

    final UnPublishFragment owner;

    RefreshListener(UnPublishFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {

        owner.onRetry();
    }
}

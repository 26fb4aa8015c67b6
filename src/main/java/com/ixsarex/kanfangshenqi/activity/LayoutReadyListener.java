/*
 * Waits for the first layout pass that gives the content view a width, then removes itself and
 * runs the activity's onRetry followed by hideLoading. Earlier passes in which the width is zero
 * are ignored.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.view.ViewTreeObserver;

class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BuildingDetailInfoActivity activity;

    LayoutReadyListener(BuildingDetailInfoActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        if (activity.contentView.getWidth() > 0) {
            activity.contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            activity.onRetry();
            activity.hideLoading();
        }
    }
}

/*
 * Moves the title bar with the scroll direction. Scrolling down brings the bar back to its resting
 * position, and scrolling up moves it up by its own height so it sits above the top edge. Both
 * moves take 200 ms and use the activity's interpolator.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.melnykov.fab.ScrollDirectionListener;
import com.nineoldandroids.view.ViewPropertyAnimator;

class FabAnimationListener implements ScrollDirectionListener {
    final BuildingDetailInfoActivity activity;

    FabAnimationListener(BuildingDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollDown() {
        ViewPropertyAnimator.animate(activity.titleBar)
                .setInterpolator(activity.interpolator)
                .setDuration(200)
                .translationY(0);
    }

    @Override
    public void onScrollUp() {
        ViewPropertyAnimator.animate(activity.titleBar)
                .setInterpolator(activity.interpolator)
                .setDuration(200)
                .translationY(-activity.titleBar.getHeight());
    }
}

package com.ixsarex.kanfangshenqi.activity;

/**
 * Reloads the question tab after something was published from the circle.
 */
class SeeHouseCircleSlideListener implements DismissCallback {
    final SeeHouseCircleActivity activity;

    SeeHouseCircleSlideListener(SeeHouseCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        if (activity.askFragment != null) {
            activity.askFragment.onRetry();
        }
    }
}

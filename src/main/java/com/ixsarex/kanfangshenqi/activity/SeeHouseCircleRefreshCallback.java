package com.ixsarex.kanfangshenqi.activity;

/**
 * Reloads the question tab after something was published from the circle.
 */
class SeeHouseCircleRefreshCallback implements DismissCallback {
    final SeeHouseCircleActivity activity;

    SeeHouseCircleRefreshCallback(SeeHouseCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        if (activity.askFragment != null) {
            activity.askFragment.onRetry();
        }
    }
}

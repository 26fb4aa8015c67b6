package com.ixsarex.kanfangshenqi.activity;

import android.animation.Animator;

/**
 * Leaves the tab arrow exactly at its target once the slide ends or is cut short.
 */
class SeeHouseCircleAnimationListener implements Animator.AnimatorListener {
    final SeeHouseCircleActivity activity;
    private final int width;

    SeeHouseCircleAnimationListener(SeeHouseCircleActivity activity, int width) {
        this.activity = activity;
        this.width = width;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.arrowImage.setX(width);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        activity.arrowImage.setX(width);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}

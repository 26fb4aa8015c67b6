/*
 * Makes the activity's content layout visible when the animation it listens to ends or is
 * cancelled. This way the content still appears if the animation is interrupted. Start and repeat
 * events do nothing.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class ViewFadeInAnimatorListener implements Animator.AnimatorListener {
    final BuildingDetailInfoActivity activity;

    ViewFadeInAnimatorListener(BuildingDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        activity.contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}

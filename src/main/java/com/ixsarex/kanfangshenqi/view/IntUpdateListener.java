package com.ixsarex.kanfangshenqi.view;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Shows each animated int value; at the end marks the view idle and tells its end listener.
 */
class IntUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RiseNumberTextView owner;

    IntUpdateListener(RiseNumberTextView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.setText(animation.getAnimatedValue().toString());
        if (animation.getAnimatedFraction() >= 1) {
            owner.animationState = 0;
            if (owner.endListener != null) {
                owner.endListener.onEndFinish();
            }
        }
    }
}

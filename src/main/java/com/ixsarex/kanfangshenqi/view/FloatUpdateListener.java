package com.ixsarex.kanfangshenqi.view;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Shows each animated float value with two decimals; at the end marks the view idle and tells its
 * end listener.
 */
class FloatUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RiseNumberTextView owner;

    FloatUpdateListener(RiseNumberTextView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.setText(owner.formatter.format(Float.parseFloat(animation.getAnimatedValue().toString())));
        if (animation.getAnimatedFraction() >= 1) {
            owner.animationState = 0;
            if (owner.endListener != null) {
                owner.endListener.onEndFinish();
            }
        }
    }
}

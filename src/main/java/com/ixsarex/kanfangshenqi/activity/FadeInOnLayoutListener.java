/*
 * Starts a one-second entrance animation on an image once layout has given it a height. Every
 * global layout pass checks the height. The first pass with a positive height removes the listener
 * and plays alpha, scaleX and scaleY from 0 to 1 together, using the nineoldandroids animators.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

class FadeInOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final ImageView imageView;

    final BuildingDetailInfoActivity activity;

    FadeInOnLayoutListener(BuildingDetailInfoActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onGlobalLayout() {
        // A height of 0 means the image is not measured yet; the listener stays registered and
        // waits for a later pass.
        if (imageView.getHeight() > 0) {
            // Removing the listener before starting means later layout passes cannot restart the
            // animation; removeGlobalOnLayoutListener is the older name of this call.
            imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            AnimatorSet animSet = new AnimatorSet();
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(imageView,
                    "Alpha", 0f, 1f).setDuration(1000);
            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(imageView,
                    "ScaleX", 0f, 1f).setDuration(1000);
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(imageView,
                    "ScaleY", 0f, 1f).setDuration(1000);
            animSet.playTogether(alphaAnim, scaleXAnim, scaleYAnim);
            animSet.start();
        }
    }
}

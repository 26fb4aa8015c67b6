/*
 * Plays a one-time slide-in for an image once layout has given it a height. It waits until the
 * height is positive and then removes itself, so it fires only once. It then animates the view's Y
 * from minus its height down to its laid-out Y over 1.5 seconds with an accelerating curve.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.nineoldandroids.animation.ObjectAnimator;

class ImageSlideInListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BuildingDetailInfoActivity activity;
    private final ImageView imageView;

    ImageSlideInListener(BuildingDetailInfoActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        if (imageView.getHeight() > 0) {
            imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            ObjectAnimator slideUp = ObjectAnimator.ofFloat(imageView, "Y", -imageView.getHeight(), imageView.getY()).setDuration(1500);
            slideUp.setInterpolator(new AccelerateInterpolator());
            slideUp.start();
        }
    }
}

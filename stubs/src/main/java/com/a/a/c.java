// Stand-in for an obfuscated view-animation helper (com.a.a.c): a short flip of the tapped view.
package com.a.a;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public final class c {

    private c() {
    }

    // reverse flips the other way; listener, if an Animator.AnimatorListener, is told of the animation
    public static void a(View view, boolean reverse, Object listener) {
        ObjectAnimator flip = ObjectAnimator.ofFloat(view, "rotationY", 0f, reverse ? -360f : 360f);
        flip.setDuration(400);
        if (listener instanceof Animator.AnimatorListener) {
            flip.addListener((Animator.AnimatorListener) listener);
        }
        flip.start();
    }
}

package com.ixsarex.kanfangshenqi.activity;

import com.nineoldandroids.view.ViewPropertyAnimator;

class FabAnimationListener implements com.melnykov.fab.d {
    final BuildingDetailInfoActivity activity;

    FabAnimationListener(BuildingDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        ViewPropertyAnimator.animate(activity.titleBar)
                .setInterpolator(activity.interpolator)
                .setDuration(200)
                .translationY(0);
    }

    @Override
    public void b() {
        ViewPropertyAnimator.animate(activity.titleBar)
                .setInterpolator(activity.interpolator)
                .setDuration(200)
                .translationY(-activity.titleBar.getHeight());
    }
}

/*
 * Runs a BaseActivity's initData once its content view is first laid out with a non-zero width.
 * Before that, the listener removes itself and runs xUtils view injection, so initData runs once
 * per registration.
 */
package com.ixsarex.kanfangshenqi;

import android.view.ViewTreeObserver;

import org.xutils.x;

class ContentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BaseActivity activity;

    ContentLayoutListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (this.activity.contentView.getWidth() > 0) {
            ViewTreeObserver vto = this.activity.contentView.getViewTreeObserver();
            vto.removeGlobalOnLayoutListener(this);
            x.view().inject(this.activity.activity);
            this.activity.initData();
        }
    }
}

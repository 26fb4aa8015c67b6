/*
 * Waits for the first layout pass in which the content view has a positive width, then unregisters
 * itself. It runs xUtils view injection on the activity and then calls initData, so injected
 * fields are bound before initData reads them.
 */
package com.ixsarex.kanfangshenqi;

import android.view.View;
import android.view.ViewTreeObserver;

import org.xutils.x;

class InjectLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BaseFragmentActivity activity;
    private final View view;

    InjectLayoutListener(BaseFragmentActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        if (view.getWidth() > 0) {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            x.view().inject(activity.activity);
            activity.initData();
        }
    }
}

/*
 * Support-fragment version of FragmentLayoutListener. After the first layout with a non-zero
 * content width, it removes itself, injects views into rootView through xUtils, sets dataLoaded
 * and calls loadData.
 */
package com.ixsarex.kanfangshenqi;

import android.view.ViewTreeObserver;

import org.xutils.x;

class SupportFragmentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SupportBaseFragment fragment;

    SupportFragmentLayoutListener(SupportBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        if (this.fragment.contentView.getWidth() > 0) {
            ViewTreeObserver vto = this.fragment.contentView.getViewTreeObserver();
            vto.removeGlobalOnLayoutListener(this);
            x.view().inject(this.fragment, this.fragment.rootView);
            this.fragment.dataLoaded = true;
            this.fragment.loadData();
        }
    }
}

/*
 * Measures one building row a single time. After the first layout pass in which the row's layout
 * has a positive height, it unregisters itself and posts that height as a CacheSize event on the
 * default EventBus for any subscriber.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.ixsarex.kanfangshenqi.share.CacheSize;

import org.greenrobot.eventbus.EventBus;

class LoupanHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LoupanListAdapter adapter;
    private final LinearLayout layout;

    LoupanHeightListener(LoupanListAdapter adapter, LinearLayout layout) {
        this.adapter = adapter;
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        if (layout.getHeight() > 0) {
            layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            EventBus.getDefault().post(new CacheSize(layout.getHeight()));
        }
    }
}

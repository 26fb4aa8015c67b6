package com.ixsarex.kanfangshenqi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.melnykov.fab.ScrollDirectionListener;

/**
 * ScrollView that reports when the scrolling direction turns: onScrollUp() when the content starts moving
 * up (reading on), onScrollDown() when it starts moving back down.
 */
public class DirectionScrollView extends ScrollView {
    private ScrollDirectionListener listener;
    private boolean movingUp;

    public DirectionScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollDirectionListener(ScrollDirectionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null || t == oldt || (t > oldt) == movingUp) {
            return;
        }
        movingUp = t > oldt;
        if (movingUp) {
            listener.onScrollUp();
        } else {
            listener.onScrollDown();
        }
    }
}

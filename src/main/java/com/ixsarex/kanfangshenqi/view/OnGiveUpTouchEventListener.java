package com.ixsarex.kanfangshenqi.view;

import android.view.MotionEvent;

/**
 * Asked by StickyLayout before it takes a downward drag from its content: true when the content
 * is at its top, so the drag may expand the header.
 */
public interface OnGiveUpTouchEventListener {

    boolean shouldGiveUpTouchEvent(MotionEvent event);
}

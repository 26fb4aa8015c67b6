package com.ixsarex.kanfangshenqi.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Taps of a TouchImageView: offered to its double-tap listener first; an unconsumed double tap
 * toggles between the fitted size and TouchImageView.DOUBLE_TAP_ZOOM.
 */
class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {
    final TouchImageView owner;

    TouchGestureListener(TouchImageView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (owner.doubleTapListener != null) {
            return owner.doubleTapListener.onSingleTapConfirmed(e);
        }
        return owner.performClick();
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (owner.doubleTapListener != null && owner.doubleTapListener.onDoubleTap(e)) {
            return true;
        }
        float target = owner.zoom > 1f ? 1f : TouchImageView.DOUBLE_TAP_ZOOM;
        owner.zoomBy(target / owner.zoom, e.getX(), e.getY());
        return true;
    }
}

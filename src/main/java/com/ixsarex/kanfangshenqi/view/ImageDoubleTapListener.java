package com.ixsarex.kanfangshenqi.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A single tap on a preview image closes the preview; a double tap is left to TouchImageView's
 * zoom.
 */
class ImageDoubleTapListener implements GestureDetector.OnDoubleTapListener {
    final ImagePreviewPopup owner;

    ImageDoubleTapListener(ImagePreviewPopup owner) {
        this.owner = owner;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        owner.dismiss();
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}

/*
 * Passes each pinch step's scale factor and focus point to TouchImageView.zoomBy, which clamps the
 * resulting zoom between 1 and MAX_ZOOM and keeps the image in view.
 */
package com.ixsarex.kanfangshenqi.view;

import android.view.ScaleGestureDetector;

/**
 * Pinch zoom of a TouchImageView.
 */
class TouchScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final TouchImageView owner;

    TouchScaleListener(TouchImageView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        owner.zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        return true;
    }
}

/*
 * Waits for the first layout pass that gives the text view a real height. It then detaches itself,
 * records the height, applies any stroke and updates the corner radius.
 */
package com.ixsarex.kanfangshenqi.view;

import android.view.ViewTreeObserver;

class CornerRadiusLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final CornerRadiusTextView view;
	
	CornerRadiusLayoutListener(CornerRadiusTextView view) {
		this.view = view;
	}

	@Override
	public void onGlobalLayout() {

		// Passes with zero height are ignored, so the listener stays attached until a measured
		// size exists.
		if (view.getHeight() > 0) {
			view.getViewTreeObserver().removeGlobalOnLayoutListener(this);

			// reading actual view height
			view.height = view.getHeight();

			// setting stroke
			if (view.strokeWidth > 0) {
				view.drawable.setStroke(view.strokeWidth, view.strokeColor);
			}
			// setting corner radius
			view.updateCornerRadius();

		}
	}
}

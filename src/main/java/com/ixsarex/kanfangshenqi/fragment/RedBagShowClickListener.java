/*
 * Taps on the red-bag image flip it around the Y axis over 400 ms and switch it to the
 * white-background picture.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.ixsarex.kanfangshenqi.R;

class RedBagShowClickListener implements OnClickListener {
	final MapListFragment fragment;
	private final ImageView imageView;

	RedBagShowClickListener(MapListFragment fragment, ImageView showContent) {
		this.fragment = fragment;
		imageView = showContent;
	}

	@Override
	public void onClick(View v) {

		fragment.redBagOpenCount++;
		ObjectAnimator.ofFloat(imageView, "rotationY", 0f, 360f).setDuration(400).start();
		imageView.setImageResource(R.drawable.red_envelope_popup_window_whitebg);
		// redBagOpenCount starts at 1, so the first tap makes 2 and only the second tap, making 3,
		// closes the popup.
		if (fragment.redBagOpenCount > 2) {
			fragment.redBagPopup.dismiss();
			fragment.checkFirstUse();
		}

	}
}

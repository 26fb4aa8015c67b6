/*
 * First link in GuideOneFragment's fade chain. When the fade on wanke and calendar21 ends, those
 * two are made visible and the next fade starts on longhu and calendar13.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.view.View;
import android.view.animation.Animation;

class GuideOneFirstAnimationListener implements Animation.AnimationListener {

	final GuideOneFragment owner;

	private final Animation nextAnimation;

	GuideOneFirstAnimationListener(GuideOneFragment owner, final Animation nextAnimation) {
		this.owner = owner;
		this.nextAnimation = nextAnimation;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.longhuImage.startAnimation(nextAnimation);
		owner.calendar13Image.startAnimation(nextAnimation);
		// hideImages left these INVISIBLE, so they stay shown only from the end of their fade.
		owner.wankeImage.setVisibility(View.VISIBLE);
		owner.calendar21Image.setVisibility(View.VISIBLE);
	}

}

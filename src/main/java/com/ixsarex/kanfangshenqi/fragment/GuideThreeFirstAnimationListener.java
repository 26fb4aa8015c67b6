/*
 * First link in GuideThreeFragment's fade chain. When the fade on dialog2 ends, dialog2 is shown
 * and the next fade starts on dialog1.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.view.View;
import android.view.animation.Animation;

class GuideThreeFirstAnimationListener implements Animation.AnimationListener {

	final GuideThreeFragment owner;

	private final Animation nextAnimation;

	GuideThreeFirstAnimationListener(GuideThreeFragment owner, final Animation nextAnimation) {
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
		owner.dialog2Image.setVisibility(View.VISIBLE);
		owner.dialog1Image.startAnimation(nextAnimation);
	}

}

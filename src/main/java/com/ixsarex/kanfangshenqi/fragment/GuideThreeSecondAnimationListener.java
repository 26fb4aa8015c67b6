/*
 * Second link in GuideThreeFragment's fade chain. When the fade on dialog1 ends, dialog1 is shown
 * and the next fade starts on dialog3.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.view.View;
import android.view.animation.Animation;

class GuideThreeSecondAnimationListener implements Animation.AnimationListener {

	final GuideThreeFragment owner;

	private final Animation nextAnimation;

	GuideThreeSecondAnimationListener(GuideThreeFragment owner, final Animation nextAnimation) {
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
		owner.dialog1Image.setVisibility(View.VISIBLE);
		owner.dialog3Image.startAnimation(nextAnimation);
	}

}

/*
 * Last link in GuideOneFragment's fade chain; it shows zhonghai and calendar18 once their fade
 * ends.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.view.View;
import android.view.animation.Animation;

class GuideOneThirdAnimationListener implements Animation.AnimationListener {

	/**
	 * Reaches the fragment's images through the second listener's owner.
	 */
	final GuideOneSecondAnimationListener owner;

	GuideOneThirdAnimationListener(GuideOneSecondAnimationListener owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.owner.zhonghaiImage.setVisibility(View.VISIBLE);
		owner.owner.calendar18Image.setVisibility(View.VISIBLE);
	}
}

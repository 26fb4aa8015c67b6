/*
 * Second link in GuideOneFragment's fade chain. When the fade on longhu and calendar13 ends, those
 * two are shown and a newly loaded fade starts on zhonghai and calendar18.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixsarex.kanfangshenqi.R;

class GuideOneSecondAnimationListener implements Animation.AnimationListener {

	final GuideOneFragment owner;

	GuideOneSecondAnimationListener(GuideOneFragment owner) {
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
		owner.longhuImage.setVisibility(View.VISIBLE);
		owner.calendar13Image.setVisibility(View.VISIBLE);
		final Animation c = AnimationUtils.loadAnimation(owner.activity, R.anim.guide_alpha);
		// The listener gets this object, not the fragment, and reaches the fragment through
		// owner.owner.
		c.setAnimationListener(new GuideOneThirdAnimationListener(this));
		owner.zhonghaiImage.startAnimation(c);
		owner.calendar18Image.startAnimation(c);
	}

}

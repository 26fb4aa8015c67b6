/*
 * Third link in GuideThreeFragment's fade chain. When dialog3's fade ends, dialog3 is shown and a
 * newly loaded fade starts on dialog4.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixsarex.kanfangshenqi.R;

class GuideThreeThirdAnimationListener implements Animation.AnimationListener {

	final GuideThreeFragment owner;

	GuideThreeThirdAnimationListener(GuideThreeFragment owner) {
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
		owner.dialog3Image.setVisibility(View.VISIBLE);
		final Animation d = AnimationUtils.loadAnimation(owner.activity, R.anim.guide_alpha);
		// The last listener gets this object and reaches the fragment through owner.owner.
		d.setAnimationListener(new GuideThreeFourthAnimationListener(this));
		owner.dialog4Image.startAnimation(d);
	}

}

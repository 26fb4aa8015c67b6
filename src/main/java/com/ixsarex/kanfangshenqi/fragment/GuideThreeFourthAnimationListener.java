/*
 * End of GuideThreeFragment's fade chain; dialog4 is shown once its fade ends, reaching the
 * fragment through the third listener's owner.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.view.View;
import android.view.animation.Animation;

class GuideThreeFourthAnimationListener implements Animation.AnimationListener {

	final GuideThreeThirdAnimationListener owner;

	GuideThreeFourthAnimationListener(GuideThreeThirdAnimationListener owner) {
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
		owner.owner.dialog4Image.setVisibility(View.VISIBLE);
	}
}

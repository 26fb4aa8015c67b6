/*
 * Second guide page: a frame animation on the money image, with four clouds drifting sideways
 * without end. Clouds 1 and 4 share one leftward translation and clouds 2 and 3 share one
 * rightward translation. Each translation reverses at its end.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.SupportBaseFragment;

import org.xutils.view.annotation.ViewInject;

public class GuideTwoFragment extends SupportBaseFragment {

	@ViewInject(R.id.imgMoney)
	private ImageView moneyImage;

	@ViewInject(R.id.imgCloud1)
	private ImageView cloud1Image;

	@ViewInject(R.id.imgCloud4)
	private ImageView cloud4Image;

	@ViewInject(R.id.imgCloud2)
	private ImageView cloud2Image;

	@ViewInject(R.id.imgCloud3)
	private ImageView cloud3Image;

	private boolean started;

	@Override
	public void loadData() {
		started = true;
		moneyImage.setBackgroundResource(R.anim.guide2_money_anim);
		AnimationDrawable frameAnim = (AnimationDrawable) moneyImage.getBackground();
		frameAnim.start();

		// Moves 100 px left and back, 2000 ms each way; with REVERSE and Integer.MAX_VALUE repeats
		// it runs for as long as the page is shown.
		TranslateAnimation a2l = new TranslateAnimation(0.0f, -100.0f, 0.0f, 0.0f);
		a2l.setDuration(2000);
		a2l.setRepeatCount(Integer.MAX_VALUE);
		a2l.setRepeatMode(Animation.REVERSE);
		cloud1Image.startAnimation(a2l);
		cloud4Image.startAnimation(a2l);

		// The mirror of the left drift: 100 px right and back, on the other two clouds.
		TranslateAnimation a2r = new TranslateAnimation(0.0f, 100.0f, 0.0f, 0.0f);
		a2r.setDuration(2000);
		a2r.setRepeatCount(Integer.MAX_VALUE);
		a2r.setRepeatMode(Animation.REVERSE);
		cloud2Image.startAnimation(a2r);
		cloud3Image.startAnimation(a2r);
	}

	@Override
	public void onRetry() {

	}

	@Override
	public boolean isNeedLoad() {
		return false;
	}

	@Override
	public String getRequestTag() {
		// No request is sent from this page, so it has no tag.
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_guide2);
	}

}

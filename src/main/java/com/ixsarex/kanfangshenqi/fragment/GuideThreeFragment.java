/*
 * Third guide page: a frame animation on the phone image and four dialog images faded in one at a
 * time. The order is dialog2, dialog1, dialog3, then dialog4. Each listener shows the image whose
 * fade just ended and starts the next fade. The third listener loads the last fade itself. The try
 * button opens PreferenceActivity. restartAnimation replays the sequence only after loadData has
 * run once.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.SupportBaseFragment;
import com.ixsarex.kanfangshenqi.activity.PreferenceActivity;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class GuideThreeFragment extends SupportBaseFragment {

	@ViewInject(R.id.imgPhone)
	private ImageView phoneImage;
	@ViewInject(R.id.imgDialog1)
	ImageView dialog1Image;
	@ViewInject(R.id.imgDialog2)
	ImageView dialog2Image;
	@ViewInject(R.id.imgDialog3)
	ImageView dialog3Image;
	@ViewInject(R.id.imgDialog4)
	ImageView dialog4Image;

	@Event(value = { R.id.btnTry })
	private void onClickEvent(View view) {
		CommonUtils.startActivityWithExtras(activity, PreferenceActivity.class, true, null);
	}

	/**
	 * Set only by loadData; it lets restartAnimation skip a page that was never loaded.
	 */
	private boolean started;

	@Override
	public void loadData() {
		started = true;
		hideImages();
		// The cast below needs guide3_phone_anim to inflate to an AnimationDrawable.
		phoneImage.setBackgroundResource(R.anim.guide3_phone_anim);
		AnimationDrawable frameAnim = (AnimationDrawable) phoneImage.getBackground();
		frameAnim.start();
		final Animation a = AnimationUtils.loadAnimation(activity, R.anim.guide_alpha);
		final Animation b = AnimationUtils.loadAnimation(activity, R.anim.guide_alpha);
		final Animation c = AnimationUtils.loadAnimation(activity, R.anim.guide_alpha);
		// Each of a, b and c has its own listener; only a is started here, and the rest follow as
		// each fade ends.
		a.setAnimationListener(new GuideThreeFirstAnimationListener(this, b));
		b.setAnimationListener(new GuideThreeSecondAnimationListener(this, c));
		c.setAnimationListener(new GuideThreeThirdAnimationListener(this));
		dialog2Image.startAnimation(a);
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

	public void restartAnimation() {
		if (started) {
			loadData();
		}
	}

	public void hideImages() {
		// The injected views are null until the view exists; dialog1Image is checked on behalf of
		// all four.
		if (dialog1Image != null) {
			dialog1Image.setVisibility(View.INVISIBLE);
			dialog2Image.setVisibility(View.INVISIBLE);
			dialog3Image.setVisibility(View.INVISIBLE);
			dialog4Image.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_guide3);
	}

}

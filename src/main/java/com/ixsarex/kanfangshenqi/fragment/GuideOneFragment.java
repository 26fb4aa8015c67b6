/*
 * First guide page: a frame animation on the person image plus three alpha fades that run one
 * after another. loadData hides the six images, starts the frames and the first fade on wanke and
 * calendar21. The listeners then fade in longhu and calendar13, and after them zhonghai and
 * calendar18, making each pair visible when its fade ends. restartAnimation replays everything,
 * but only once loadData has run.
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

import org.xutils.view.annotation.ViewInject;

public class GuideOneFragment extends SupportBaseFragment {

	@ViewInject(R.id.imgPerson)
	private ImageView personImage;
	@ViewInject(R.id.imgCalender21)
	ImageView calendar21Image;
	@ViewInject(R.id.imgCalender13)
	ImageView calendar13Image;
	@ViewInject(R.id.imgCalender18)
	ImageView calendar18Image;
	@ViewInject(R.id.imgLonghu)
	ImageView longhuImage;
	@ViewInject(R.id.imgZhonghai)
	ImageView zhonghaiImage;
	@ViewInject(R.id.imgWanke)
	ImageView wankeImage;

	/**
	 * Set only by loadData; restartAnimation does nothing while it is false.
	 */
	private boolean started;

	@Override
	public void loadData() {
		started = true;
		hideImages();
		// The cast below needs guide1_people_anim to inflate to an AnimationDrawable.
		personImage.setBackgroundResource(R.anim.guide1_people_anim);
		AnimationDrawable frameAnim = (AnimationDrawable) personImage.getBackground();
		frameAnim.start();
		final Animation a = AnimationUtils.loadAnimation(activity, R.anim.guide_alpha);
		final Animation b = AnimationUtils.loadAnimation(activity, R.anim.guide_alpha);
		// The first listener gets b so it can start it; b's listener builds the third fade itself.
		a.setAnimationListener(new GuideOneFirstAnimationListener(this, b));
		b.setAnimationListener(new GuideOneSecondAnimationListener(this));
		wankeImage.startAnimation(a);
		calendar21Image.startAnimation(a);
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
		// The injected views are null until the view exists; calendar21Image is checked on behalf
		// of all six images.
		if (calendar21Image != null) {
			calendar21Image.setVisibility(View.INVISIBLE);
			calendar13Image.setVisibility(View.INVISIBLE);
			calendar18Image.setVisibility(View.INVISIBLE);
			longhuImage.setVisibility(View.INVISIBLE);
			zhonghaiImage.setVisibility(View.INVISIBLE);
			wankeImage.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_guide1);
	}

}

package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Orientation;
import com.handmark.pulltorefresh.library.R;

/**
 * Frame-by-frame indicator: a still frame follows the pull, and a frame animation plays once the
 * pull is complete.
 */
public class FrameAnimationLoadingLayout extends LoadingLayout {

	// frame animation played while refreshing
	private AnimationDrawable animationDrawable;
	// whether the refresh animation has been started
	private boolean animationStarted;

	public FrameAnimationLoadingLayout(Context context, Mode mode, Orientation scrollDirection,
			TypedArray attrs, boolean isRefresh) {
		super(context, mode, scrollDirection, attrs);
	}

	/**
	 * Ignored, because every frame is set directly from the push resources.
	 */
	@Override
	protected void onLoadingDrawableSet(Drawable imageDrawable) {

	}

	@Override
	protected void onPullImpl(float scaleOfLayout) {
		double releaseHeight = 0.04;
		// At or past full pull, the frame animation replaces the still frames.
		if (scaleOfLayout >= 1) {
			refreshingImpl();
		} else {
			// Dropping below full pull clears the flag, so the next refreshingImpl() call starts the animation
			// again.
			animationStarted = false;
			// pick the frame matching the pull progress, at most frame 24
			int currentFrame = (int) (scaleOfLayout / releaseHeight);
			int maxFrame = 24;
			currentFrame = currentFrame <= maxFrame ? currentFrame : maxFrame;
			switch (currentFrame) {
			// Frames 0 and 1 both show push1.
			case 0:
				headerImage.setImageDrawable(getResources().getDrawable(
						R.drawable.push1));
				break;
			case 1:
				headerImage.setImageDrawable(getResources().getDrawable(
						R.drawable.push1));
				break;
			case 2:
				headerImage.setImageDrawable(getResources().getDrawable(
						R.drawable.push2));
				break;
			case 3:
				headerImage.setImageDrawable(getResources().getDrawable(
						R.drawable.push3));
				break;
			case 4:
				headerImage.setImageDrawable(getResources().getDrawable(
						R.drawable.push4));
				break;
			case 5:
				headerImage.setImageDrawable(getResources().getDrawable(
						R.drawable.push5));
				break;
			case 6:
				headerImage.setImageDrawable(getResources().getDrawable(
						R.drawable.push6));
				break;
			case 7:
				headerImage.setImageDrawable(getResources().getDrawable(
						R.drawable.push7));
				break;
			case 8:
				headerImage.setImageDrawable(getResources().getDrawable(
						R.drawable.push8));
				break;
			case 9:
				headerImage.setImageDrawable(getResources().getDrawable(
						R.drawable.push9));
				break;
			case 10:
				headerImage.setImageDrawable(getResources().getDrawable(
						R.drawable.push10));
				break;
			case 12:
				headerImage.setImageDrawable(getResources().getDrawable(
						R.drawable.push12));
				break;
			case 13:
				headerImage.setImageDrawable(getResources().getDrawable(
						R.drawable.push13));
				break;
			case 14:
				headerImage.setImageDrawable(getResources().getDrawable(
						R.drawable.push14));
				break;
			case 15:
				headerImage.setImageDrawable(getResources().getDrawable(
						R.drawable.push15));
				break;
			case 16:
				headerImage.setImageDrawable(getResources().getDrawable(
						R.drawable.push16));
				break;
			case 17:
				headerImage.setImageDrawable(getResources().getDrawable(
						R.drawable.push17));
				break;
			case 18:
				headerImage.setImageDrawable(getResources().getDrawable(
						R.drawable.push18));
				break;
			case 19:
				headerImage.setImageDrawable(getResources().getDrawable(
						R.drawable.push19));
				break;
			case 20:
				headerImage.setImageDrawable(getResources().getDrawable(
						R.drawable.push20));
				break;
			case 21:
				headerImage.setImageDrawable(getResources().getDrawable(
						R.drawable.push21));
				break;
			case 22:
				headerImage.setImageDrawable(getResources().getDrawable(
						R.drawable.push22));
				break;
			case 23:
				headerImage.setImageDrawable(getResources().getDrawable(
						R.drawable.push23));
				break;
			case 24:
				headerImage.setImageDrawable(getResources().getDrawable(
						R.drawable.push24));
				break;
			}

		}

	}

	@Override
	protected void releaseToRefreshImpl() {

	}

	@Override
	protected void pullToRefreshImpl() {

	}

	@Override
	protected void refreshingImpl() {
		// Called on every pull update at or past full pull. The flag keeps the animation from
		// being restarted on each call.
		if (!animationStarted) {
			headerImage.setImageResource(R.anim.loading_head_anim);
			// The cast depends on loading_head_anim being a frame animation resource.
			animationDrawable = (AnimationDrawable) headerImage.getDrawable();
			animationDrawable.start();
			animationStarted = true;
		}
	}

	@Override
	protected int getDefaultDrawableResId() {
		return R.drawable.push1;
	}

	@Override
	protected void resetImpl() {
		headerImage.setVisibility(View.VISIBLE);
		headerImage.clearAnimation();
	}
}

package com.handmark.pulltorefresh.library.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.handmark.pulltorefresh.library.ab;
import com.handmark.pulltorefresh.library.ad;
import com.handmark.pulltorefresh.library.m;

/**
 * Frame-by-frame indicator: a still frame follows the pull, and a frame animation plays once the
 * pull is complete.
 */
public class e extends c {

	// frame animation played while refreshing
	private AnimationDrawable h;
	// whether the refresh animation has been started
	private boolean i;

	public e(Context context, com.handmark.pulltorefresh.library.g mode, m scrollDirection,
			TypedArray attrs, boolean isRefresh) {
		super(context, mode, scrollDirection, attrs);
	}

	/**
	 * Ignored, because every frame is set directly from the push resources.
	 */
	@Override
	protected void a(Drawable imageDrawable) {

	}

	@Override
	protected void b(float scaleOfLayout) {
		double release_height = 0.04;
		// At or past full pull, the frame animation replaces the still frames.
		if (scaleOfLayout >= 1) {
			h();
		} else {
			// Dropping below full pull clears the flag, so the next h() call starts the animation
			// again.
			i = false;
			// pick the frame matching the pull progress, at most frame 24
			int currentFrame = (int) (scaleOfLayout / release_height);
			int maxFrame = 24;
			currentFrame = currentFrame <= maxFrame ? currentFrame : maxFrame;
			switch (currentFrame) {
			// Frames 0 and 1 both show push1.
			case 0:
				b.setImageDrawable(getResources().getDrawable(
						ad.push1));
				break;
			case 1:
				b.setImageDrawable(getResources().getDrawable(
						ad.push1));
				break;
			case 2:
				b.setImageDrawable(getResources().getDrawable(
						ad.push2));
				break;
			case 3:
				b.setImageDrawable(getResources().getDrawable(
						ad.push3));
				break;
			case 4:
				b.setImageDrawable(getResources().getDrawable(
						ad.push4));
				break;
			case 5:
				b.setImageDrawable(getResources().getDrawable(
						ad.push5));
				break;
			case 6:
				b.setImageDrawable(getResources().getDrawable(
						ad.push6));
				break;
			case 7:
				b.setImageDrawable(getResources().getDrawable(
						ad.push7));
				break;
			case 8:
				b.setImageDrawable(getResources().getDrawable(
						ad.push8));
				break;
			case 9:
				b.setImageDrawable(getResources().getDrawable(
						ad.push9));
				break;
			case 10:
				b.setImageDrawable(getResources().getDrawable(
						ad.push10));
				break;
			case 12:
				b.setImageDrawable(getResources().getDrawable(
						ad.push12));
				break;
			case 13:
				b.setImageDrawable(getResources().getDrawable(
						ad.push13));
				break;
			case 14:
				b.setImageDrawable(getResources().getDrawable(
						ad.push14));
				break;
			case 15:
				b.setImageDrawable(getResources().getDrawable(
						ad.push15));
				break;
			case 16:
				b.setImageDrawable(getResources().getDrawable(
						ad.push16));
				break;
			case 17:
				b.setImageDrawable(getResources().getDrawable(
						ad.push17));
				break;
			case 18:
				b.setImageDrawable(getResources().getDrawable(
						ad.push18));
				break;
			case 19:
				b.setImageDrawable(getResources().getDrawable(
						ad.push19));
				break;
			case 20:
				b.setImageDrawable(getResources().getDrawable(
						ad.push20));
				break;
			case 21:
				b.setImageDrawable(getResources().getDrawable(
						ad.push21));
				break;
			case 22:
				b.setImageDrawable(getResources().getDrawable(
						ad.push22));
				break;
			case 23:
				b.setImageDrawable(getResources().getDrawable(
						ad.push23));
				break;
			case 24:
				b.setImageDrawable(getResources().getDrawable(
						ad.push24));
				break;
			}

		}

	}

	@Override
	protected void i() {

	}

	@Override
	protected void g() {

	}

	@Override
	protected void h() {
		// Called on every pull update at or past full pull. The flag keeps the animation from
		// being restarted on each call.
		if (!i) {
			b.setImageResource(ab.loading_head_anim);
			// The cast depends on loading_head_anim being a frame animation resource.
			h = (AnimationDrawable) b.getDrawable();
			h.start();
			i = true;
		}
	}

	@Override
	protected int getDefaultDrawableResId() {
		return ad.push1;
	}

	@Override
	protected void j() {
		b.setVisibility(View.VISIBLE);
		b.clearAnimation();
	}
}

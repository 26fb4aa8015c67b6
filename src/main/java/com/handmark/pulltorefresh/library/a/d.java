package com.handmark.pulltorefresh.library.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView.ScaleType;

import com.handmark.pulltorefresh.library.ad;
import com.handmark.pulltorefresh.library.ah;
import com.handmark.pulltorefresh.library.m;

/**
 * Rotating loading indicator: the image turns with the pull distance, then spins endlessly while
 * refreshing.
 */
public class d extends c {

	// matrix used to rotate the image while pulling
	private final Matrix i;
	// rotation pivot: half of the drawable's width and height
	private float j, k;

	// whether the image rotates along with the pull distance
	private final boolean l;
	// endless rotation shown while refreshing
	private final Animation h;

	public d(Context context, com.handmark.pulltorefresh.library.g mode, m scrollDirection,
			TypedArray attrs) {
		super(context, mode, scrollDirection, attrs);

		l = attrs.getBoolean(
				ah.PullToRefresh_ptrRotateDrawableWhilePulling, true);

		// MATRIX scale type is required for setImageMatrix to have any effect on the image.
		b.setScaleType(ScaleType.MATRIX);

		i = new Matrix();
		b.setImageMatrix(i);

		// Two full turns per 1200 ms cycle around the view's centre, restarted forever until j()
		// clears it.
		h = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		h.setInterpolator(a);
		h.setDuration(1200);
		h.setRepeatCount(Animation.INFINITE);
		h.setRepeatMode(Animation.RESTART);
	}

	@Override
	public void a(Drawable imageDrawable) {
		if (null != imageDrawable) {
			// Pivot is rounded to whole pixels, so a 48x48 drawable turns about (24, 24). A null
			// drawable keeps the previous pivot.
			j = Math.round(imageDrawable.getIntrinsicWidth() / 2f);
			k = Math.round(imageDrawable.getIntrinsicHeight() / 2f);
		}
	}

	@Override
	protected void b(float scaleOfLayout) {
		float angle;
		if (l) {
			// Full pull (1.0) gives a quarter turn, so 0.5 gives 45 degrees.
			angle = scaleOfLayout * 90f;
		} else {
			// Stays at 0 until half the pull, then reaches 180 at full: 0.75 gives 90, and
			// anything past 1.0 is held at 180.
			angle = Math.max(0f, Math.min(180f, scaleOfLayout * 360f - 180f));
		}

		i.setRotate(angle, j, k);
		b.setImageMatrix(i);
	}

	// hint shown once the pull is far enough to release
	@Override
	protected void i() {
		d.setText("\u653e\u5f00\u7acb\u5373\u52a0\u8f7d...");
	}

	// hint shown while pulling
	@Override
	protected void g() {
		d.setText("\u4e0a\u62c9\u52a0\u8f7d\u66f4\u591a...");
	}

	@Override
	protected void h() {
		b.startAnimation(h);
	}

	@Override
	protected int getDefaultDrawableResId() {
		return ad.default_ptr_rotate;
	}

	@Override
	protected void j() {
		d.setText("\u4e0a\u62c9\u52a0\u8f7d\u66f4\u591a...");
		b.clearAnimation();
		// The matrix is reset after the animation is cleared, so the next pull starts again from 0
		// degrees.
		m();
	}

	private void m() {
		if (null != i) {
			i.reset();
			b.setImageMatrix(i);
		}
	}
}

package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView.ScaleType;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Orientation;
import com.handmark.pulltorefresh.library.R;

/**
 * Rotating loading indicator: the image turns with the pull distance, then spins endlessly while
 * refreshing.
 */
public class RotateLoadingLayout extends LoadingLayout {

	// matrix used to rotate the image while pulling
	private final Matrix headerImageMatrix;
	// rotation pivot: half of the drawable's width and height
	private float rotationPivotX, rotationPivotY;

	// whether the image rotates along with the pull distance
	private final boolean rotateDrawableWhilePulling;
	// endless rotation shown while refreshing
	private final Animation rotateAnimation;

	public RotateLoadingLayout(Context context, Mode mode, Orientation scrollDirection,
			TypedArray attrs) {
		super(context, mode, scrollDirection, attrs);

		rotateDrawableWhilePulling = attrs.getBoolean(
				R.styleable.PullToRefresh_ptrRotateDrawableWhilePulling, true);

		// MATRIX scale type is required for setImageMatrix to have any effect on the image.
		headerImage.setScaleType(ScaleType.MATRIX);

		headerImageMatrix = new Matrix();
		headerImage.setImageMatrix(headerImageMatrix);

		// Two full turns per 1200 ms cycle around the view's centre, restarted forever until resetImpl()
		// clears it.
		rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
		rotateAnimation.setDuration(1200);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setRepeatMode(Animation.RESTART);
	}

	@Override
	public void onLoadingDrawableSet(Drawable imageDrawable) {
		if (null != imageDrawable) {
			// Pivot is rounded to whole pixels, so a 48x48 drawable turns about (24, 24). A null
			// drawable keeps the previous pivot.
			rotationPivotX = Math.round(imageDrawable.getIntrinsicWidth() / 2f);
			rotationPivotY = Math.round(imageDrawable.getIntrinsicHeight() / 2f);
		}
	}

	@Override
	protected void onPullImpl(float scaleOfLayout) {
		float angle;
		if (rotateDrawableWhilePulling) {
			// Full pull (1.0) gives a quarter turn, so 0.5 gives 45 degrees.
			angle = scaleOfLayout * 90f;
		} else {
			// Stays at 0 until half the pull, then reaches 180 at full: 0.75 gives 90, and
			// anything past 1.0 is held at 180.
			angle = Math.max(0f, Math.min(180f, scaleOfLayout * 360f - 180f));
		}

		headerImageMatrix.setRotate(angle, rotationPivotX, rotationPivotY);
		headerImage.setImageMatrix(headerImageMatrix);
	}

	// hint shown once the pull is far enough to release
	@Override
	protected void releaseToRefreshImpl() {
		headerText.setText("\u653e\u5f00\u7acb\u5373\u52a0\u8f7d...");
	}

	// hint shown while pulling
	@Override
	protected void pullToRefreshImpl() {
		headerText.setText("\u4e0a\u62c9\u52a0\u8f7d\u66f4\u591a...");
	}

	@Override
	protected void refreshingImpl() {
		headerImage.startAnimation(rotateAnimation);
	}

	@Override
	protected int getDefaultDrawableResId() {
		return R.drawable.default_ptr_rotate;
	}

	@Override
	protected void resetImpl() {
		headerText.setText("\u4e0a\u62c9\u52a0\u8f7d\u66f4\u591a...");
		headerImage.clearAnimation();
		// The matrix is reset after the animation is cleared, so the next pull starts again from 0
		// degrees.
		resetImageRotation();
	}

	private void resetImageRotation() {
		if (null != headerImageMatrix) {
			headerImageMatrix.reset();
			headerImage.setImageMatrix(headerImageMatrix);
		}
	}
}

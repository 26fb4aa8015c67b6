/*
 * A ViewPager that lets a TouchImageView page keep a horizontal drag while the image can still
 * scroll, and otherwise uses the pager's normal check.
 */
package com.ixsarex.kanfangshenqi.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ExtendedViewPager extends ViewPager {
	public ExtendedViewPager(Context context) {
		super(context);
	}

	public ExtendedViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @see android.support.v4.view.ViewPager#canScroll(android.view.View, boolean, int, int, int)
	 */
	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		// The pager leaves the drag to a child when this returns true; for a TouchImageView the
		// answer comes from its canScrollHorizontal with the sign of dx reversed.
		if (v instanceof TouchImageView) {
			// 图片自身还能横向滚动时，交给图片处理
			return ((TouchImageView) v).canScrollHorizontal(-dx);
		} else {
			return super.canScroll(v, checkV, dx, x, y);
		}
	}

}

/*
 * Waits for the first plan row's calendar icon to be laid out, then passes its screen x, y and
 * height to LouPanActivity's showCalendarTips. The adapter's activity must be a LouPanActivity, or
 * the cast fails.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.view.ViewTreeObserver;

import com.ixsarex.kanfangshenqi.activity.LouPanActivity;

class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PlanListAdapter adapter;
	private final PlanViewHolder holder;

	LayoutReadyListener(PlanListAdapter adapter, PlanViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		// Layout passes before the icon has a width are ignored. The listener removes itself on
		// the first measured pass, so the tip is requested only once.
		if (holder.calendarIcon.getWidth() > 0) {
			int[] location = new int[2];
			holder.calendarIcon.getLocationOnScreen(location);
			int x = location[0];
			int y = location[1];
			ViewTreeObserver obs = holder.calendarIcon.getViewTreeObserver();
			obs.removeGlobalOnLayoutListener(this);
			int tipsViewHeight = holder.calendarIcon.getHeight();

			((LouPanActivity) adapter.activity).showCalendarTips(y, x, tipsViewHeight);
		}
	}
}

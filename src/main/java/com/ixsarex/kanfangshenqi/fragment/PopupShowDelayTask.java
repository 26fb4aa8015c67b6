/*
 * Handler task from checkFirstUse that moves onto the activity's UI thread to show the course
 * popup.
 */
package com.ixsarex.kanfangshenqi.fragment;

class PopupShowDelayTask implements Runnable {
	final MapListFragment fragment;

	PopupShowDelayTask(MapListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.activity.runOnUiThread(new CoursePopupShowTask(this));

	}
}

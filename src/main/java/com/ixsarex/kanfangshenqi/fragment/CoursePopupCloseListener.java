/*
 * Close-button handler for the course popup; it reaches the fragment through CoursePopupShowTask
 * and its PopupShowDelayTask to dismiss it.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class CoursePopupCloseListener implements OnClickListener {
	final CoursePopupShowTask task;

	CoursePopupCloseListener(CoursePopupShowTask coursePopupShowTask) {
		this.task = coursePopupShowTask;
	}

	@Override
	public void onClick(View v) {

		task.task.fragment.coursePopup.dismiss();
	}
}

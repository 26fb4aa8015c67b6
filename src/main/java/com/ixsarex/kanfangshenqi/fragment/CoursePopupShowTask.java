/*
 * Runs on the UI thread after PopupShowDelayTask posts it, and shows the full-screen course popup
 * at the top of the fragment's root view. The popup and its view are built only on the first run.
 * Later runs reuse them, reapply the touch settings and show the popup again.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.ixsarex.kanfangshenqi.R;

class CoursePopupShowTask implements Runnable {
	final PopupShowDelayTask task;

	CoursePopupShowTask(PopupShowDelayTask popupShowDelayTask) {
		this.task = popupShowDelayTask;
	}

	@Override
	public void run() {
		if (task.fragment.coursePopup == null) {
			task.fragment.coursePopupView = task.fragment.inflater.inflate(
					R.layout.popuwindow_course_setzhaofang, null);

			task.fragment.coursePopup = new PopupWindow(
					task.fragment.coursePopupView, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);

			ImageView closeCourse = (ImageView) task.fragment.coursePopupView.findViewById(R.id.close);
			// Closing is wired once, at creation; the listener walks back through this task to
			// find coursePopup.
			closeCourse
					.setOnClickListener(new CoursePopupCloseListener(this));
		}
		// 点击外部消失
		ColorDrawable dw = new ColorDrawable(0);
		task.fragment.coursePopup.setBackgroundDrawable(dw);
		task.fragment.coursePopup.setOutsideTouchable(true);
		task.fragment.coursePopup.setFocusable(true);
		task.fragment.coursePopup.showAtLocation(task.fragment.rootView,
				Gravity.TOP, 0, 0);
	}
}

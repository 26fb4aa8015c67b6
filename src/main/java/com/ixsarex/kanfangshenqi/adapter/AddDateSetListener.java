/*
 * Handles the date picked for a plan that has no appointment yet. Dates before today are refused
 * with a toast. Other dates are formatted as year-month-day, with a two-digit month and day, and
 * passed to the adapter's submitPlan.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.ixsarex.kanfangshenqi.model.PlansInfo;
import com.ixsarex.kanfangshenqi.util.CalendarUtil;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

class AddDateSetListener implements DatePickerDialog.OnDateSetListener {
	final AddDateClickListener clickListener;
	private final PlansInfo plan;

	AddDateSetListener(AddDateClickListener clickListener, PlansInfo plan) {
		this.clickListener = clickListener;
		this.plan = plan;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// The picker reports a zero-based month, so it is made one-based before both the today
		// check and the formatting.
		monthOfYear++;
		boolean isOnOrAfterToday = CalendarUtil.isOnOrAfterToday(year, monthOfYear, dayOfMonth);
		if (isOnOrAfterToday) {
			String dayOfMonthStr = "";
			String monthStr = "";
			// Single digits get a leading zero, so month 3 and day 7 become "03" and "07".
			if (dayOfMonth < 10) {
				dayOfMonthStr = "0" + dayOfMonth;
			} else {
				dayOfMonthStr = dayOfMonth + "";
			}
			if (monthOfYear < 10) {
				monthStr = "0" + monthOfYear;
			} else {
				monthStr = monthOfYear + "";
			}
			// The plan is not changed here; SetPlanResponseListener stores the time after the
			// server accepts it.
			clickListener.adapter.submitPlan(plan.getPlanId(), year + "-" + monthStr + "-" + dayOfMonthStr, plan);
		} else {
			// A past date sends nothing to the server.
			CommonUtils.showToastAsync("目前不提供穿越业务", clickListener.adapter.activity);
		}
	}
}

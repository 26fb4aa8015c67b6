/*
 * Opens a date picker for a plan that already has an appointment, starting at that date, and
 * passes the picked date to ReserveDateSetListener for the same plan.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.app.DatePickerDialog;
import android.view.View;

import com.ixsarex.kanfangshenqi.model.PlansInfo;

class ReserveDateClickListener implements View.OnClickListener {
	final PlanListAdapter adapter;
	private final int year;
	/**
	 * The month is zero-based because PlanListAdapter converts it before creating this listener.
	 */
	private final int month;
	private final int day;
	private final PlansInfo plan;

	ReserveDateClickListener(PlanListAdapter adapter, int year, int month, int day, PlansInfo plan) {
		this.adapter = adapter;
		this.year = year;
		this.month = month;
		this.day = day;
		this.plan = plan;
	}

	@Override
	public void onClick(View v) {
		DatePickerDialog dpd = new DatePickerDialog(adapter.activity, new ReserveDateSetListener(this, plan), year, month, day);
		dpd.show();
	}
}

/*
 * Opens a date picker from a plan row's add-date icon, starting at the given date, and passes the
 * picked date to AddDateSetListener for the same plan.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.app.DatePickerDialog;
import android.view.View;

import com.ixsarex.kanfangshenqi.model.PlansInfo;

import java.util.Date;

class AddDateClickListener implements android.view.View.OnClickListener {
	final PlanListAdapter adapter;
	private final Date date;
	private final PlansInfo plan;

	AddDateClickListener(PlanListAdapter adapter, Date date, PlansInfo plan) {
		this.adapter = adapter;
		this.date = date;
		this.plan = plan;
	}

	@Override
	public void onClick(View v) {
		// Date counts years from 1900, so 1900 is added back; its zero-based month matches the
		// picker's month as is.
		new DatePickerDialog(adapter.activity, new AddDateSetListener(this, plan), date.getYear() + 1900, date.getMonth(), date.getDate()).show();
	}
}

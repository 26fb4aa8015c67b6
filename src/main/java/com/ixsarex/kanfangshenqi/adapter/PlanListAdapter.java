/*
 * Binds the user's visit plans to sliding rows that show name, average price, address, a scan-code
 * price banner and the appointment day. Tapping the calendar icon opens a picker through
 * AddDateClickListener or ReserveDateClickListener. The picked date comes back through submitPlan,
 * which shows a loading dialog and queues a SetQingDanRequest. Success goes to
 * SetPlanResponseListener and failure to onErrorResponse here. Delete and edit taps are passed to
 * the listener given to setSlideListener, and onSlide keeps one row open at a time.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.model.PlansInfo;
import com.ixsarex.kanfangshenqi.request.SetQingDanRequest;
import com.ixsarex.kanfangshenqi.util.PreferencesHelper;
import com.ixsarex.kanfangshenqi.util.RequestQueueHelper;
import com.ixsarex.kanfangshenqi.util.StringUtil;
import com.ixsarex.kanfangshenqi.util.ToastUtils;
import com.ixsarex.kanfangshenqi.util.UserSettings;
import com.ixsarex.kanfangshenqi.view.AlertWidget;
import com.ixsarex.kanfangshenqi.view.LouPanItemActionListener;
import com.ixsarex.kanfangshenqi.view.SlideView;

import java.util.ArrayList;
import java.util.Date;

public class PlanListAdapter extends BaseAdapter implements OnClickListener, ErrorListener, LouPanItemActionListener {
	private int initialIndex = 0;
	private ArrayList<PlansInfo> plans;
	private LayoutInflater inflater;
	Activity activity;
	private AlertWidget alertWidget;
	/**
	 * Taps on delete or edit are dropped until this listener is set.
	 */
	private LouPanItemActionListener slideListener;
	private PreferencesHelper userPrefs;
	/**
	 * Controls the one-time calendar tip on the first row; it is cleared the first time row 0 is
	 * bound.
	 */
	private boolean firstUse;
	/**
	 * The row that last reported slide state 2; it is closed when a different row slides.
	 */
	private SlideView slideView;

	public PlanListAdapter(ArrayList<PlansInfo> plans, LayoutInflater inflater, Activity activity) {
		this.plans = plans;
		this.inflater = inflater;
		this.activity = activity;
		userPrefs = new PreferencesHelper("user_info");
		// Any stored value other than "1", including a missing one, counts as first use.
		firstUse = !"1".equals(userPrefs.getString("is_first_use_inventory"));
	}

	@Override
	public int getCount() {
		return plans == null ? 0 : plans.size();
	}

	@Override
	public Object getItem(int position) {
		return plans == null ? null : plans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View contentView, ViewGroup parent) {

		PlanViewHolder holder;

		// The holder's views are looked up once per inflated row and kept as its tag for recycled
		// binds.
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.item_jihua_qingdan_slide_item, null);
			holder = new PlanViewHolder(this);
			holder.viewCutline = contentView.findViewById(R.id.viewCutlineTop);
			holder.nameText = (TextView) contentView.findViewById(R.id.loupan_name);
			holder.upLayout = (RelativeLayout) contentView.findViewById(R.id.up_layout);
			holder.priceText = (TextView) contentView.findViewById(R.id.loupan_jiaqian);
			holder.addressText = (TextView) contentView.findViewById(R.id.loupan_dizhi);
			holder.dayText = (TextView) contentView.findViewById(R.id.qingdan_list_day);
			holder.calendarIcon = (ImageView) contentView.findViewById(R.id.qingdan_list_rili);
			holder.editLayout = contentView.findViewById(R.id.edit_rl);
			holder.deleteLayout = contentView.findViewById(R.id.del_rl);
			holder.redLayout = (LinearLayout) contentView.findViewById(R.id.lltRed);
			holder.redText = (TextView) contentView.findViewById(R.id.txtRed);
			holder.priceUnitText = (TextView) contentView.findViewById(R.id.tv_loupan_jiaqian_danwei);
			holder.slideView = (SlideView) contentView.findViewById(R.id.slideView);
			contentView.setTag(holder);
		} else {
			holder = (PlanViewHolder) contentView.getTag();
		}

		PlansInfo plan = plans.get(position);
		// Only row 0 shows the top cut line; a recycled row bound at any other position hides it
		// again.
		if (position == 0) {
			holder.viewCutline.setVisibility(View.VISIBLE);
			// The flag is cleared and saved before the layout listener is added, so rebinding row
			// 0 never adds a second listener.
			if (firstUse) {
				firstUse = false;
				userPrefs.putString("is_first_use_inventory", "1");
				ViewTreeObserver viewObs = holder.calendarIcon.getViewTreeObserver();
				viewObs.addOnGlobalLayoutListener(new LayoutReadyListener(this, holder));
			}
		} else
			holder.viewCutline.setVisibility(View.GONE);

		// Each bind stores the row's SlideView on its plan and closes it, so a recycled row never
		// appears slid open for a different plan.
		holder.slideView.setOnSlideListener(this);
		plan.setSlideView(holder.slideView);
		holder.slideView.close();
		// Both tap areas carry the row position for the handlers that receive these views through
		// onDelete and onEdit.
		holder.deleteLayout.setTag(position);
		holder.editLayout.setTag(position);
		holder.deleteLayout.setOnClickListener(this);
		holder.editLayout.setOnClickListener(this);
		holder.nameText.setText(plan.getBuildingName());
		// The price and its unit show only for a positive numeric average price. Zero, negative or
		// unparsable text hides both.
		try {
			if (Double.parseDouble(plan.getAveragePrice()) > 0) {
				holder.priceUnitText.setVisibility(View.VISIBLE);
				holder.priceText.setVisibility(View.VISIBLE);
				holder.priceText.setText(plan.getAveragePrice());
			}else{
				holder.priceUnitText.setVisibility(View.GONE);
				holder.priceText.setVisibility(View.GONE);
			}
		} catch (NumberFormatException e) {
			holder.priceUnitText.setVisibility(View.GONE);
			holder.priceText.setVisibility(View.GONE);
		}
		holder.addressText.setText(plan.getPosition());

		// The banner shows the whole-number part of a positive scan-code price, so 50.8 is shown
		// as 50. Empty, non-positive or unparsable values hide it.
		if (StringUtil.isNotEmpty(plan.getScancodePrice())) {
			try {
				if (Double.parseDouble(plan.getScancodePrice()) > 0) {
					holder.redLayout.setVisibility(View.VISIBLE);
					holder.redText.setText((int) Double.parseDouble(plan.getScancodePrice()) + "元看房红包");
				} else {
					holder.redLayout.setVisibility(View.GONE);
				}
			} catch (NumberFormatException e) {
				holder.redLayout.setVisibility(View.GONE);
			}
		} else {
			holder.redLayout.setVisibility(View.GONE);
		}

		// An empty appointment time means the plan is unscheduled, and the add icon opens a picker
		// at today. Any other value is read as year-month-day split on '-'.
		if ("".equals(plan.getAppointmentTime())) {
			holder.calendarIcon.setBackgroundResource(R.drawable.add_calendar_icon);
			holder.dayText.setVisibility(View.INVISIBLE);
			Date date = new Date();
			holder.calendarIcon.setOnClickListener(new AddDateClickListener(this, date, plan));
		} else {
			holder.calendarIcon.setBackgroundResource(R.drawable.choose_calendar_icon);
			String[] strs = plan.getAppointmentTime().split("-");
			int year = Integer.parseInt(strs[0]);
			// The month is made zero-based for DatePickerDialog, so "...-03-07" gives month 2.
			int month = Integer.parseInt(strs[1]) - 1;
			int day = Integer.parseInt(strs[2]);
			String dayStr = day + "";
			// The day is shown with two digits, so day 7 shows as "07".
			if(day < 10) dayStr = "0" + day;
			holder.dayText.setVisibility(View.VISIBLE);
			holder.dayText.setText(dayStr + "");
			holder.calendarIcon.setOnClickListener(new ReserveDateClickListener(this, year, month, day, plan));
		}
		return contentView;
	}

	/**
	 * Sends the picked appointment time for a plan to the server. The loading dialog opened here
	 * is closed by SetPlanResponseListener on a response or by onErrorResponse on failure. The
	 * plan's stored time changes only after a successful response.
	 */
	final void submitPlan(String planId, String time, PlansInfo plan) {
		showWaitDialog();
		SetQingDanRequest request = new SetQingDanRequest(new SetPlanResponseListener(this, plan, time), this);
		request.setPlanId(planId);
		request.setAppointmentTime(time);
		request.setIsValid("");

		// The user's token and device fields from UserSettings are attached to each request.
		request.setToken(UserSettings.getInstance(activity).getUserToken());
		request.setAppagent(UserSettings.getInstance(activity).getUserAppAgent());
		request.setOsver(UserSettings.getInstance(activity).getUserOsVer());
		request.setTransid(UserSettings.getInstance(activity).getUserTransId());

		RequestQueueHelper.addRequest(request);
	}

	/**
	 * The AlertWidget is created on first use and reused by later submits.
	 */
	public void showWaitDialog() {
		if (alertWidget == null)
			alertWidget = new AlertWidget(activity);
		alertWidget.showLoading();
	}

	/**
	 * Does nothing if no dialog has been created yet.
	 */
	public void hideWaitDialog() {
		if (alertWidget != null)
			alertWidget.dismiss();
	}

	@Override
	public void onClick(View v) {
		// The delete and edit areas share this handler and are told apart by view id.
		switch (v.getId()) {
		case R.id.del_rl:
			if (slideListener != null) {
				slideListener.onDelete(v);
			}
			break;

		case R.id.edit_rl:
			if (slideListener != null) {
				slideListener.onEdit(v);
			}
			break;
		}
	}

	/**
	 * A network failure closes the loading dialog and shows a generic network error; the plan
	 * keeps its old time.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		hideWaitDialog();
		ToastUtils.showToast(activity, activity.getString(R.string.hint_error_net));
	}

	@Override
	public void onDelete(View view) {

	}

	/**
	 * When a different row reports a slide, the row that was open is closed. Only state 2 records
	 * the view as the open row; other states leave the recorded row unchanged.
	 */
	@Override
	public void onSlide(View view, int state) {
		if (slideView != null && slideView != view) {
			slideView.close();
		}
		if (state == 2) {
			slideView = (SlideView) view;
		}
	}

	public void setSlideListener(LouPanItemActionListener slideListener) {
		this.slideListener = slideListener;
	}

	/**
	 * Edits are passed on to the outer listener when one is set.
	 */
	@Override
	public void onEdit(View view) {
		if (slideListener != null) {
			slideListener.onEdit(view);
		}
	}
}

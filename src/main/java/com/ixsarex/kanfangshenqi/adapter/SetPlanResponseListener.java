/*
 * Handles the server's reply to submitPlan and always closes the adapter's loading dialog. On
 * status "1" it stores the new time on the plan, refreshes the list and asks MainActivity to
 * reload plans. Any other status only shows the server's message, if there is one.
 */
package com.ixsarex.kanfangshenqi.adapter;

import com.android.volley.Response.Listener;
import com.ixsarex.kanfangshenqi.activity.MainActivity;
import com.ixsarex.kanfangshenqi.model.PlansInfo;
import com.ixsarex.kanfangshenqi.model.UnPlan;
import com.ixsarex.kanfangshenqi.response.SetQingDanResponse;
import com.ixsarex.kanfangshenqi.util.StringUtil;
import com.ixsarex.kanfangshenqi.util.ToastUtils;
import com.ixsarex.kanfangshenqi.util.UserSettings;

import org.greenrobot.eventbus.EventBus;

class SetPlanResponseListener implements Listener {
	final PlanListAdapter adapter;
	private final PlansInfo plan;
	private final String time;

	SetPlanResponseListener(PlanListAdapter adapter, PlansInfo plan, String time) {
		this.adapter = adapter;
		this.plan = plan;
		this.time = time;
	}

	@Override
	public void onResponse(Object response) {
		SetQingDanResponse res = (SetQingDanResponse) response;
		adapter.hideWaitDialog();
		if ("1".equals(res.getStatus())) {
			// A plan with no previous time was unscheduled, so the unscheduled count is
			// decremented and an UnPlan event is posted. Rescheduling a plan skips this.
			if (!StringUtil.isNotEmpty(plan.getAppointmentTime())) {
				UserSettings.getInstance().decrementUnappointPlanCount();
				EventBus.getDefault().post(new UnPlan());
			}
			// The time is stored after the check because the check must read the old value.
			plan.setAppointmentTime(time);
			adapter.notifyDataSetChanged();
			MainActivity.instance.requestPlans();
		} else if (StringUtil.isNotEmpty(res.getMsg()))
			ToastUtils.showToast(adapter.activity, res.getMsg());
	}

}

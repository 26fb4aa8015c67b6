/*
 * Confirm button of an AlertWidget that asks to remove one plan. It passes the plan it was built
 * with to removePlan and then closes the widget.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.view.View;

import com.ixsarex.kanfangshenqi.model.PlansInfo;
import com.ixsarex.kanfangshenqi.view.AlertWidget;

class LouPanConfirmCancelClickListener implements View.OnClickListener {
    final LouPanActivity activity;
    private final PlansInfo info;
    private final AlertWidget widget;

    LouPanConfirmCancelClickListener(LouPanActivity activity, PlansInfo info, AlertWidget widget) {
        this.activity = activity;
        this.info = info;
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        activity.removePlan(info);
        widget.dismiss();
    }
}

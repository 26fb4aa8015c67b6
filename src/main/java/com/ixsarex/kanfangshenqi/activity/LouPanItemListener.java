/*
 * Item callbacks for the plan list. A click opens the removal dialog for the pending plan at the
 * item's position, while selection and long clicks do nothing.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.view.View;

import com.ixsarex.kanfangshenqi.model.PlansInfo;
import com.ixsarex.kanfangshenqi.view.LouPanItemActionListener;

class LouPanItemListener implements LouPanItemActionListener {
    final LouPanActivity activity;

    LouPanItemListener(LouPanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(View view, int position) {
    }

    @Override
    public void onItemClick(View view) {
        // The view's tag must hold an Integer index into pendingPlans.
        int position = (Integer) view.getTag();
        activity.showRemoveDialog(activity.pendingPlans.get(position));
    }

    @Override
    public void onItemLongClick(View view) {
    }
}

/*
 * Click handler that dismisses the popupWindow held by the given PlansFragment, whichever view it
 * is attached to.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.view.View;

class PlanCloseListener implements View.OnClickListener {

    final PlansFragment planFragment;

    PlanCloseListener(PlansFragment planFragment) {
        this.planFragment = planFragment;
    }

    @Override
    public void onClick(View v) {
        planFragment.popupWindow.dismiss();
    }
}

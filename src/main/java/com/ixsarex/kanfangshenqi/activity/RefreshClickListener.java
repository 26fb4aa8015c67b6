/*
 * Forwards a click on the attached view to BuildingDetailInfoActivity.refreshData, regardless of
 * which view was clicked.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final BuildingDetailInfoActivity activity;

    RefreshClickListener(BuildingDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshData();
    }
}

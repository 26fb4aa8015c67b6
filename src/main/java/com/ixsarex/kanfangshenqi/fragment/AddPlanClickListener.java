/*
 * Click handler for one building's add-to-plan control on the map: a logged-in user triggers
 * MapFragment.addPlan for the stored building, and anyone else sees the fragment's alert widget
 * instead.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.view.View;

import com.ixsarex.kanfangshenqi.model.DataList;

class AddPlanClickListener implements View.OnClickListener {
    final MapFragment fragment;
    /**
     * The building this click adds to the plan list, fixed when the listener is created.
     */
    private final DataList building;

    AddPlanClickListener(MapFragment fragment, DataList dataList) {
        this.fragment = fragment;
        this.building = dataList;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.isLoggedIn()) {
            this.fragment.addPlan(this.building);
        } else {
            this.fragment.getAlertWidget().show();
        }
    }
}

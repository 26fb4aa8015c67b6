/*
 * Handles a tap on a house type image by telling the adapter's activity to show the image at the
 * stored position.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.view.View;

import com.ixsarex.kanfangshenqi.activity.BuildingDetailInfoActivity;

class HouseTypeClickListener implements View.OnClickListener {
    HouseTypeClickListener(HouseTypeAdapter houseTypeAdapter, int position) {
        this.adapter = houseTypeAdapter;
        this.position = position;
    }

    private final int position;
    final HouseTypeAdapter adapter;

    /**
     * The adapter's activity must be a BuildingDetailInfoActivity; any other host throws
     * ClassCastException on tap.
     */
    @Override
    public void onClick(View v) {
        ((BuildingDetailInfoActivity) adapter.activity).showHouseTypeImage(position);
    }
}

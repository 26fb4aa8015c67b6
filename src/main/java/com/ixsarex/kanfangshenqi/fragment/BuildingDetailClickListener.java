/*
 * Opens BuildingDetailInfoActivity for one building when its view in the map popup is clicked.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.view.View;

import com.ixsarex.kanfangshenqi.activity.BuildingDetailInfoActivity;
import com.ixsarex.kanfangshenqi.model.DataList;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

class BuildingDetailClickListener implements View.OnClickListener {
    final MapFragment fragment;
    private final DataList building;

    BuildingDetailClickListener(MapFragment fragment, DataList dataList) {
        this.fragment = fragment;
        this.building = dataList;
    }

    @Override
    public void onClick(View v) {
        // The building goes into the fragment's shared mapBundle under DataList's simple name,
        // replacing any earlier building under that key, and that same bundle is passed as the new
        // activity's extras.
        this.fragment.mapBundle.putSerializable(DataList.class.getSimpleName(), this.building);
        CommonUtils.startActivityWithExtras(this.fragment.activity, BuildingDetailInfoActivity.class, false, this.fragment.mapBundle);
    }
}

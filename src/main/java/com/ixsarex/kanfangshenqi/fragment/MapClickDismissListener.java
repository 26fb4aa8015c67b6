/*
 * Closes the fragment's popup window when the map itself is tapped; a missing or already hidden
 * popup is left alone.
 */
package com.ixsarex.kanfangshenqi.fragment;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;

class MapClickDismissListener implements AMap.OnMapClickListener {
    final MapFragment fragment;

    MapClickDismissListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (this.fragment.popupWindow != null && this.fragment.popupWindow.isShowing()) {
            this.fragment.popupWindow.dismiss();
        }
    }
}

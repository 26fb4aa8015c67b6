/*
 * Receives the area lookup response for the map. On success it parses the JSON with Gson and, when
 * both coordinates are present, stores them on MapFragment and recenters its map there at zoom
 * level 14. Every callback path hides the loading indicator first, so a failed lookup leaves the
 * camera where it was.
 */
package com.ixsarex.kanfangshenqi.fragment;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.response.NameOfHousesResponse;

class AreaLocationListener implements HttpRequest.RequestListener {
    final MapFragment fragment;

    AreaLocationListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String url, String result) {
        this.fragment.hideLoading();
        NameOfHousesResponse response = new Gson().fromJson(result, NameOfHousesResponse.class);
        // Both strings must be present; they are trimmed before parsing, so " 31.2 " becomes
        // 31.2f, while non-numeric text throws from parseFloat.
        if (response.getAreaLongitude() != null && response.getAreaLatitude() != null) {
            this.fragment.areaLongitude = Float.parseFloat(response.getAreaLongitude().trim());
            this.fragment.areaLatitude = Float.parseFloat(response.getAreaLatitude().trim());
            // LatLng takes latitude first, so the stored latitude goes before the longitude.
            this.fragment.aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(this.fragment.areaLatitude, this.fragment.areaLongitude)));
            this.fragment.aMap.moveCamera(CameraUpdateFactory.zoomTo(14.0f));
        }
    }

    @Override
    public void onFailure(String url, String resCode) {
        this.fragment.hideLoading();
    }

    @Override
    public void onError(String url, String resCode) {
        this.fragment.hideLoading();
    }
}

/*
 * Rebuilds the building markers on MapFragment's map from a building-list response. The parsed
 * list is stored in the static MapListFragment.dataList, markers tagged as buildings are removed,
 * and a new marker is added for each entry that has a name and both coordinates. When needMap is
 * false it also locks the list filter and selects the response's area in the filter menu. Every
 * outcome ends by hiding the loading state and calling updateMarkerVisibility.
 */
package com.ixsarex.kanfangshenqi.fragment;

import com.amap.api.maps2d.model.Marker;
import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.response.NameOfHousesResponse;

import java.util.Iterator;

class BuildingMarkerListener implements HttpRequest.RequestListener {
    final MapFragment fragment;
    /**
     * Only when this is false does a successful response lock MapListFragment's filter and select
     * an area in its menu.
     */
    private final boolean needMap;

    BuildingMarkerListener(MapFragment mapFragment, boolean needMap) {
        this.fragment = mapFragment;
        this.needMap = needMap;
    }

    @Override
    public void onSuccess(String url, String result) {
        NameOfHousesResponse response = new Gson().fromJson(result, NameOfHousesResponse.class);
        // Stored before any marker work, so the static list is replaced even if drawing the
        // markers later fails.
        MapListFragment.dataList = response.getDataList();
        // Remove the building markers shown for the previous result
        if (!(this.fragment.aMap.getMapScreenMarkers() == null || this.fragment.aMap.getMapScreenMarkers().size() <= 0)) {
            Iterator<Marker> it = this.fragment.aMap.getMapScreenMarkers().iterator();
            while (it.hasNext()) {
                Marker marker = it.next();
                // Only markers whose attached object's text contains loupan are removed; every
                // other marker on the screen stays.
                if (marker.getObject() != null && marker.getObject().toString().contains("loupan")) {
                    marker.remove();
                    marker.destroy();
                }
                this.fragment.aMap.invalidate();
            }
        }
        if (MapListFragment.dataList != null && MapListFragment.dataList.size() > 0) {
            try {
                int i = 0;
                while (i < MapListFragment.dataList.size()) {
                    // Entries missing a name, latitude or longitude are skipped; an entry whose
                    // coordinates fail to parse is dropped by the inner catch, so the remaining
                    // entries still get markers.
                    if (!(MapListFragment.dataList.get(i).getBuildingName() == null || MapListFragment.dataList.get(i).getLatitude() == null || MapListFragment.dataList.get(i).getLongitude() == null)) {
                        try {
                            this.fragment.addLoupanMarker(MapListFragment.dataList.get(i).getBuildingName(), Double.parseDouble(MapListFragment.dataList.get(i).getLatitude()), Double.parseDouble(MapListFragment.dataList.get(i).getLongitude()), MapListFragment.dataList.get(i).getHasEnvelope());
                        } catch (Exception e) {
                        }
                    }
                    i++;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        if (!this.needMap) {
            MapListFragment.isFilterLocked = true;
            // areaId arrives as text and is parsed to an int to choose the filter menu entry.
            MapListFragment.selectFilterMenu(Integer.parseInt(response.getAreaId()));
        }
        this.fragment.hideLoading();
        this.fragment.updateMarkerVisibility();
    }

    @Override
    public void onFailure(String url, String resCode) {
        this.fragment.hideLoading();
        this.fragment.updateMarkerVisibility();
    }

    @Override
    public void onError(String url, String resCode) {
        this.fragment.hideLoading();
        this.fragment.updateMarkerVisibility();
    }
}

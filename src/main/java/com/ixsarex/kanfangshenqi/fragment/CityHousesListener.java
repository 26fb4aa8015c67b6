/*
 * Turns a city-level building response into district markers on MapFragment's map. A null reply or
 * a status other than "1" only refreshes marker visibility. Otherwise it passes the response to
 * the main activity's filter menu, clears the existing district markers, adds one per area with
 * its name, building count and parsed coordinates, and then updates visibility.
 */
package com.ixsarex.kanfangshenqi.fragment;

import com.android.volley.Response;
import com.ixsarex.kanfangshenqi.activity.MainActivity;
import com.ixsarex.kanfangshenqi.response.CityOfHousesResponse;

class CityHousesListener implements Response.Listener {
    final MapFragment fragment;

    CityHousesListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        CityOfHousesResponse result = (CityOfHousesResponse) response;
        if (result == null || !"1".equals(result.getStatus())) {
            this.fragment.updateMarkerVisibility();
            return;
        }
        // Wrapped so a failure here, such as a host activity that is not a MainActivity, does not
        // stop the markers from being drawn.
        try {
            ((MainActivity) this.fragment.getActivity()).findHouseFragment.initFilterMenu(result);
        } catch (Exception e) {
        }
        // Old district markers are cleared first so a repeated response does not leave duplicates
        // beside the new ones.
        this.fragment.removeDistrictMarkers();
        int i = 0;
        while (true) {
            if (i < result.getBuildingAreaList().size()) {
                this.fragment.addDistrictMarker(result.getBuildingAreaList().get(i).getAreaName(), result.getBuildingAreaList().get(i).getBuildingCount(), Double.parseDouble(result.getBuildingAreaList().get(i).getLatitude()), Double.parseDouble(result.getBuildingAreaList().get(i).getLongitude()));
                i++;
            } else {
                this.fragment.updateMarkerVisibility();
                return;
            }
        }
    }
}

/*
 * Handles the reply to MapListFragment.requestBuildings. On success it parses the JSON into a
 * CityOfHousesResponse, stores the district list, swaps the map's district markers for new ones
 * and refreshes marker visibility. Error, failure and success each end by hiding the loading
 * indicator that requestBuildings showed.
 */
package com.ixsarex.kanfangshenqi.fragment;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.response.CityOfHousesResponse;

class BuildingsRequestListener implements RequestListener {
	final MapListFragment owner;

	BuildingsRequestListener(MapListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onError(String tag, String errorInfo) {
		this.owner.hideLoading();
	}

	@Override
	public void onFailure(String tag, String failureInfo) {
		this.owner.hideLoading();
	}

	@Override
	public void onSuccess(String tag, String response) {
		Gson gson = new Gson();
		CityOfHousesResponse cityOfHouses = gson.fromJson(response,
				CityOfHousesResponse.class);
		// Replaces the list that addMapMarkers reads, so the loop two lines down draws this
		// reply's districts.
		this.owner.buildingAreas = cityOfHouses.getBuildingAreaList();
		this.owner.mapFragment.removeDistrictMarkers();
		this.owner.addMapMarkers();
		this.owner.mapFragment.updateMarkerVisibility();
		this.owner.hideLoading();
	}
}

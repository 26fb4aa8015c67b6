/*
 * Handles the city-data reply queued by requestCityOfHouses. A status of "1" stores the district
 * list and builds the filter menu. Any other status, or a null reply, still tries to build the
 * menu and then refreshes marker visibility.
 */
package com.ixsarex.kanfangshenqi.fragment;

import com.android.volley.Response;
import com.ixsarex.kanfangshenqi.response.CityOfHousesResponse;

class CityOfHousesListener implements
		Response.Listener {
	final MapListFragment fragment;

	CityOfHousesListener(MapListFragment mapListFragment) {
		this.fragment = mapListFragment;
	}

	/**
	 * 请求城市区域回调
	 *
	 * @param response
	 *            服务端响应结果
	 */
	@Override
	public void onResponse(Object response) {
		CityOfHousesResponse cityOfHouses = (CityOfHousesResponse) response;

		if (cityOfHouses != null && "1".equals(cityOfHouses.getStatus())) {
			fragment.buildingAreas = cityOfHouses.getBuildingAreaList();
			fragment.initFilterMenu(cityOfHouses);
		} else {
			// A throw here is printed, so the visibility update below still runs.
			try {
				fragment.initFilterMenu(cityOfHouses);
			} catch (Exception e) {
				e.printStackTrace();
			}
			fragment.mapFragment.updateMarkerVisibility();
		}

	}

}

package com.ixsarex.kanfangshenqi.fragment;

import android.util.Log;
import android.view.View;

import com.ixsarex.kanfangshenqi.dropdownmenu.DropdownSelectListener;
import com.ixsarex.kanfangshenqi.response.CityOfHousesResponse;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns a dropdown pick into a requestParams entry plus a request or event. cloumn is the row and
 * selectColumn the column.
 */
class FilterMenuListener implements DropdownSelectListener {
	final MapListFragment fragment;
	private final CityOfHousesResponse response;

	FilterMenuListener(MapListFragment mapListFragment,
			CityOfHousesResponse cityOfHouses) {
		this.fragment = mapListFragment;
		this.response = cityOfHouses;
	}

	@Override
	public void onMenuItemSelected(View view, int cloumn, int selectColumn) {
		Log.i("MainActivity", "select " + selectColumn + " column and "
				+ cloumn + " row");
		if (selectColumn == 0) {
			// Row 0 stores "0", meaning no filter. Row n uses list item n-1, so row 2 takes
			// getAreaList().get(1).
			if (cloumn > 0) {
				String areaId = response.getAreaList().get(cloumn - 1).getAreaId();
				MapListFragment.requestParams.put("areaId", areaId);
			} else {
				MapListFragment.requestParams.put("areaId",
						new StringBuilder(String.valueOf(cloumn)).toString());
			}
			// Set by selectFilterMenu. The areaId and areaFilterIndex are stored, but no request
			// is sent.
			if (!MapListFragment.skipNextFilter){
				MapListFragment.filterPending = true;
				// Stored as the row, so row 0 alone means no area chosen.
				fragment.areaFilterIndex = cloumn;
				if (!fragment.listMode) {
					fragment.mapFragment.requestHouses(
							"https://app.example/api/app/v1/buildings",
							MapListFragment.requestParams);
				} else {
					Map<String, String> dataList = new HashMap<String, String>();
					dataList.put("areaId", MapListFragment.requestParams.get("areaId"));
					EventBus.getDefault().post(dataList);
				}
			}else {
				fragment.areaFilterIndex = cloumn;
				MapListFragment.skipNextFilter = false;
			}
		} else if (selectColumn == 1) {
			if (cloumn > 0) {
				String priceId = response
						.getPirceList().get(cloumn - 1).getPriceId();
				MapListFragment.requestParams.put("priceId", priceId);
			} else {
				MapListFragment.requestParams.put("priceId",
						new StringBuilder(String.valueOf(cloumn)).toString());
			}
			if (!fragment.listMode) {
				// With no area chosen and zoom below 12, city-level counts are fetched; otherwise
				// the building list is fetched with cache.
				if(fragment.areaFilterIndex <= 0 && fragment.mapFragment.getZoom() < 12)
					fragment.requestBuildings(
							"https://app.example/api/app/v2/building/city", MapListFragment.requestParams,
							false);
				else {
					fragment.mapFragment.requestHousesAndCache(
							"https://app.example/api/app/v1/buildings",
							MapListFragment.requestParams, true);
				}
			} else {
				// The event carries only the changed key. Map data is refreshed as well, so it
				// stays in step for the switch back.
				Map<String, String> dataList = new HashMap<String, String>();
				dataList.put("priceId", MapListFragment.requestParams.get("priceId"));
				EventBus.getDefault().post(dataList);
				fragment.mapFragment.requestHousesAndCache(
						"https://app.example/api/app/v1/buildings",
						MapListFragment.requestParams, true);
			}
		} else {
			if (cloumn > 0) {
				String featureId = response
						.getBuildingFeatureList().get(cloumn - 1).getFeatureId();
				MapListFragment.requestParams.put("featureId", featureId);
			} else {
				MapListFragment.requestParams.put("featureId",
						new StringBuilder(String.valueOf(cloumn)).toString());
			}
			if (!fragment.listMode) {
				if(fragment.areaFilterIndex <= 0 && fragment.mapFragment.getZoom() < 12)
					fragment.requestBuildings(
							"https://app.example/api/app/v2/building/city", MapListFragment.requestParams,
							false);
				else {
					fragment.mapFragment.requestHousesAndCache(
							"https://app.example/api/app/v1/buildings",
							MapListFragment.requestParams, true);
				}
			} else {
				Map<String, String> dataList = new HashMap<String, String>();
				dataList.put("featureId", MapListFragment.requestParams.get("featureId"));
				EventBus.getDefault().post(dataList);
				fragment.mapFragment.requestHousesAndCache(
						"https://app.example/api/app/v1/buildings",
						MapListFragment.requestParams, true);
			}
		}
	}
}

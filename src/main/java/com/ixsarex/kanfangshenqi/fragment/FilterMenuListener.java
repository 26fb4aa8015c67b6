/*
 * Reacts to picks in the three-column filter dropdown that MapListFragment.initFilterMenu sets up:
 * column 0 is area, column 1 is price and any other column is feature. Each pick writes an id into
 * the static requestParams map. It then asks the map for houses or city-level districts or, in
 * list mode, posts a one-key condition map on EventBus. Area picks also honour skipNextFilter and
 * set areaFilterIndex, which later price and feature picks read to choose the request.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.util.Log;
import android.view.View;

import com.ixsarex.kanfangshenqi.dropdownmenu.DropdownSelectListener;
import com.ixsarex.kanfangshenqi.response.CityOfHousesResponse;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns a dropdown pick, given as row and column, into a requestParams entry plus a request or
 * event.
 */
class FilterMenuListener implements DropdownSelectListener {
	final MapListFragment fragment;
	/**
	 * The reply the menu was built from; row indexes map into its lists.
	 */
	private final CityOfHousesResponse response;

	FilterMenuListener(MapListFragment mapListFragment,
			CityOfHousesResponse cityOfHouses) {
		this.fragment = mapListFragment;
		this.response = cityOfHouses;
	}

	@Override
	public void onMenuItemSelected(View view, int row, int column) {
		Log.i("MainActivity", "select " + column + " column and "
				+ row + " row");
		if (column == 0) {
			if (row > 0) {
				// Row 0 is the column title that initFilterMenu puts first, so row 3 reads
				// areaList index 2.
				String areaId = response.getAreaList().get(row - 1).getAreaId();
				MapListFragment.requestParams.put("areaId", areaId);
			} else {
				// The title row stores "0" as the areaId.
				MapListFragment.requestParams.put("areaId",
						String.valueOf(row));
			}
			// Set by selectFilterMenu. The areaId and areaFilterIndex are stored, but no request
			// is sent.
			if (!MapListFragment.skipNextFilter){
				MapListFragment.filterPending = true;
				// Stored as the row, so row 0 alone means no area chosen.
				fragment.areaFilterIndex = row;
				if (!fragment.listMode) {
					fragment.mapFragment.requestHouses(
							"https://app.example/api/app/v1/buildings",
							MapListFragment.requestParams);
				} else {
					// List mode posts only the areaId key on EventBus and sends no map request.
					Map<String, String> condition = new HashMap<String, String>();
					condition.put("areaId", MapListFragment.requestParams.get("areaId"));
					EventBus.getDefault().post(condition);
				}
			}else {
				// A programmatic selection still records the row, then clears the flag so the next
				// user pick sends a request again.
				fragment.areaFilterIndex = row;
				MapListFragment.skipNextFilter = false;
			}
		} else if (column == 1) {
			if (row > 0) {
				String priceId = response
						.getPirceList().get(row - 1).getPriceId();
				MapListFragment.requestParams.put("priceId", priceId);
			} else {
				MapListFragment.requestParams.put("priceId",
						String.valueOf(row));
			}
			if (!fragment.listMode) {
				// With no area and the map zoomed out, for example areaFilterIndex 0 at zoom 11,
				// the city-level district request runs; zoom 12 or any chosen area requests houses
				// instead.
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
				// In list mode a price pick posts the priceId key and also refreshes the map's
				// houses, unlike an area pick.
				Map<String, String> condition = new HashMap<String, String>();
				condition.put("priceId", MapListFragment.requestParams.get("priceId"));
				EventBus.getDefault().post(condition);
				fragment.mapFragment.requestHousesAndCache(
						"https://app.example/api/app/v1/buildings",
						MapListFragment.requestParams, true);
			}
		} else {
			// Row indexes shift by one here in the same way as in the area and price columns.
			if (row > 0) {
				String featureId = response
						.getBuildingFeatureList().get(row - 1).getFeatureId();
				MapListFragment.requestParams.put("featureId", featureId);
			} else {
				MapListFragment.requestParams.put("featureId",
						String.valueOf(row));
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
				Map<String, String> condition = new HashMap<String, String>();
				condition.put("featureId", MapListFragment.requestParams.get("featureId"));
				EventBus.getDefault().post(condition);
				fragment.mapFragment.requestHousesAndCache(
						"https://app.example/api/app/v1/buildings",
						MapListFragment.requestParams, true);
			}
		}
	}
}

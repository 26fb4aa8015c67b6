/*
 * Handles the reply to AddAttentionActivity's city filter request. Every outcome closes the
 * loading dialog. On success the JSON is parsed with Gson, and three menu arrays are written
 * straight into the activity's fields before initDropDownMenu runs.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.response.CityOfHousesResponse;

/**
 * Builds the area, price and feature filter menus from the city's filter data. Row 0 of each menu
 * is its title and means "no filter".
 */
class AddAttentionDataListener implements RequestListener {
    /**
     * The listener writes the menu arrays into this activity's fields, so it must outlive the
     * request and point at the screen that sent it.
     */
    final AddAttentionActivity activity;

    AddAttentionDataListener(AddAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String tag, String response) {
        // An error or failure only closes the dialog, so the menu arrays keep whatever they held
        // before.
        activity.hideLoading();
    }

    @Override
    public void onFailure(String tag, String result) {
        activity.hideLoading();
    }

    @Override
    public void onSuccess(String tag, String response) {
        activity.hideLoading();
        // Each array is one longer than its list: two areas give areaItems of length 3, with the
        // title at 0 and the names at 1 and 2.
        CityOfHousesResponse houses = new Gson().fromJson(response, CityOfHousesResponse.class);
        int areas = houses.getAreaList().size();
        activity.areaItems = new String[areas + 1];
        activity.areaItems[0] = activity.menuTitles[0];
        for (int i = 0; i < areas; i++) {
            activity.areaItems[i + 1] = houses.getAreaList().get(i).getAreaName();
        }
        int prices = houses.getPirceList().size();
        activity.priceItems = new String[prices + 1];
        activity.priceItems[0] = activity.menuTitles[1];
        for (int i = 0; i < prices; i++) {
            activity.priceItems[i + 1] = houses.getPirceList().get(i).getPriceSection();
        }
        int features = houses.getBuildingFeatureList().size();
        activity.featureItems = new String[features + 1];
        activity.featureItems[0] = activity.menuTitles[2];
        for (int i = 0; i < features; i++) {
            activity.featureItems[i + 1] = houses.getBuildingFeatureList().get(i).getFeatureName();
        }
        // Runs only after all three arrays are filled, and also gets the parsed response.
        activity.initDropDownMenu(houses);
    }
}

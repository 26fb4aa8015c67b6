/*
 * Holds one building entry: its id, name, prices, location, phone, district, section, feature tags
 * and several string flags. Every value except the feature list is a string. Only isPlan has a
 * setter, so it is the only field that can change after the object is built. The class is
 * Serializable, so an entry can be passed between screens.
 */
package com.ixsarex.kanfangshenqi.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A building in the map, list and search results (GET .../app/v1/buildings).
 */
public class DataList implements Serializable {
    private String buildingId;
    private String isPlan;
    private String buildingName;
    private String averagePrice;
    private String smallBanner;
    private String phone;
    /**
     * Latitude and longitude are strings, so they must be parsed before they are used as
     * coordinates, and they may be null or non-numeric.
     */
    private String latitude;
    private String longitude;
    private String position;
    /**
     * priceFrom and priceTo hold the ends of a price range as strings.
     */
    private String priceFrom;
    private String priceTo;
    private String buildingFrom;
    private String houseTotal;
    private String district;
    private String isHasPlan;
    /**
     * Declared as ArrayList rather than List, and FeatureList is Serializable, so this field keeps
     * the whole class serializable.
     */
    private ArrayList<FeatureList> featureList;
    private String section;
    private String scancodePrice;
    private String hasEnvelope;

    public String getBuildingId() {
        return buildingId;
    }

    public String getIsPlan() {
        return isPlan;
    }

    public void setIsPlan(String isPlan) {
        this.isPlan = isPlan;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public String getSmallBanner() {
        return smallBanner;
    }

    public String getPhone() {
        return phone;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPosition() {
        return position;
    }

    public String getPriceFrom() {
        return priceFrom;
    }

    public String getPriceTo() {
        return priceTo;
    }

    public String getBuildingFrom() {
        return buildingFrom;
    }

    public String getHouseTotal() {
        return houseTotal;
    }

    public String getDistrict() {
        return district;
    }

    public String getIsHasPlan() {
        return isHasPlan;
    }

    public ArrayList<FeatureList> getFeatureList() {
        return featureList;
    }

    public String getSection() {
        return section;
    }

    public String getScancodePrice() {
        return scancodePrice;
    }

    public String getHasEnvelope() {
        return hasEnvelope;
    }
}

/*
 * Holds one building's detail: its id, name, price, address, banner, phone, area and price ids,
 * feature tags, description rows and house-type pictures, plus the current user's follow and plan
 * fields. The class is Serializable, and so are Desc, FeatureList and HouseType, the types its
 * lists hold, so the whole object can go into a Bundle or Intent extra.
 */
package com.ixsarex.kanfangshenqi.model;

import java.io.Serializable;
import java.util.List;

/**
 * A building's detail, with whether the user follows it and has it in a plan.
 */
public class BuildingDetailInfo implements Serializable {
    private String buildingId;
    private String buildingName;
    private String averagePrice;
    private String address;
    private String banner;
    private String phone;
    private String areaId;
    private String priceId;
    private List<FeatureList> features;
    /**
     * isPlan, isFollow and followId are the only fields with setters, so they are the only ones
     * that can change after the object is built.
     */
    private String isPlan;
    private String isFollow;
    private String followId;
    private List<Desc> descList;
    private List<HouseType> houseTypeList;

    public String getBuildingId() {
        return buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public String getAddress() {
        return address;
    }

    public String getBanner() {
        return banner;
    }

    public String getPhone() {
        return phone;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getPriceId() {
        return priceId;
    }

    public List<FeatureList> getFeatures() {
        return features;
    }

    public String getIsPlan() {
        return isPlan;
    }

    public void setIsPlan(String isPlan) {
        this.isPlan = isPlan;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public String getFollowId() {
        return followId;
    }

    public void setFollowId(String followId) {
        this.followId = followId;
    }

    public List<Desc> getDescList() {
        return descList;
    }

    public List<HouseType> getHouseTypeList() {
        return houseTypeList;
    }
}

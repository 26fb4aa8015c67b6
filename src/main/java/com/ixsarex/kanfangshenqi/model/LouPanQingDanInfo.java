/*
 * Holds a dozen text properties of one building entry, each kept as a String with a plain setter
 * and getter and no validation or conversion. With only the implicit no-argument constructor, an
 * instance starts with every property null and is filled one setter at a time, in any order.
 */
package com.ixsarex.kanfangshenqi.model;

public class LouPanQingDanInfo {

    private String address;
    /**
     * Prices are stored as text, so any arithmetic or comparison needs the caller to parse them
     * and handle null or non-numeric values.
     */
    private String averagePrice;
    private String buildingId;
    private String buildingName;
    private String buildingPhone;
    private String createTime;
    /**
     * Coordinates are Strings too, so a caller that places the entry on a map must parse latitude
     * and longitude itself and decide what to do when either is null.
     */
    private String latitude;
    private String longitude;
    private String planId;
    private String position;
    private String scancodePrice;
    private String status;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setBuildingPhone(String buildingPhone) {
        this.buildingPhone = buildingPhone;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setScancodePrice(String scancodePrice) {
        this.scancodePrice = scancodePrice;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAddress() {
        return address;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getBuildingPhone() {
        return buildingPhone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPosition() {
        return position;
    }

    public String getScancodePrice() {
        return scancodePrice;
    }

    public String getStatus() {
        return status;
    }
}

/*
 * Holds one district marker for a map. The building count, latitude and longitude are kept as
 * strings, so callers must parse them before using them as numbers.
 */
package com.ixsarex.kanfangshenqi.model;

/**
 * A district marker: name, building count and position.
 */
public class buildingAreaList {
    private String areaName;
    private String buildingCount;
    private String latitude;
    private String longitude;

    public String getAreaName() {
        return areaName;
    }

    public String getBuildingCount() {
        return buildingCount;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}

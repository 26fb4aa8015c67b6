/*
 * Holds one district option's id and display name, both strings with getters only.
 */
package com.ixsarex.kanfangshenqi.model;

/**
 * A district filter option.
 */
public class AreaList {
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }
}

/*
 * Holds one page of building rows with the page count, plus the id of the area searched and that
 * area's longitude and latitude, which are kept as strings.
 */
package com.ixsarex.kanfangshenqi.response;

import com.ixsarex.kanfangshenqi.model.DataList;

import java.util.ArrayList;

/**
 * A page of buildings, with the area they were searched in and its position.
 */
public class NameOfHousesResponse extends HttpResponse {
    private ArrayList<DataList> dataList;
    private int pageCount;
    private String areaId;
    private String areaLongitude;
    private String areaLatitude;

    public ArrayList<DataList> getDataList() {
        return dataList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaLongitude() {
        return areaLongitude;
    }

    public String getAreaLatitude() {
        return areaLatitude;
    }
}

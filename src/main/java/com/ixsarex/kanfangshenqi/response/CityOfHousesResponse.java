/*
 * Holds the city's filter options (price bands, areas, feature tags) and the list of district
 * markers with their building counts and positions, on top of the status and msg that HttpResponse
 * provides.
 */
package com.ixsarex.kanfangshenqi.response;

import com.ixsarex.kanfangshenqi.model.AreaList;
import com.ixsarex.kanfangshenqi.model.PirceList;
import com.ixsarex.kanfangshenqi.model.buildingAreaList;
import com.ixsarex.kanfangshenqi.model.buildingFeatureList;

import java.util.ArrayList;
import java.util.List;

/**
 * The city's filter options (areas, price bands, features) and its districts with building counts.
 */
public class CityOfHousesResponse extends HttpResponse {
    /**
     * The misspelt name pirceList is the field's actual name and matches its getter.
     */
    private List<PirceList> pirceList;
    private List<AreaList> areaList;
    private List<buildingFeatureList> buildingFeatureList;
    /**
     * Declared as ArrayList, unlike the other lists, and its getter returns that concrete type.
     */
    private ArrayList<buildingAreaList> buildingAreaList;

    public List<PirceList> getPirceList() {
        return pirceList;
    }

    public List<AreaList> getAreaList() {
        return areaList;
    }

    public List<buildingFeatureList> getBuildingFeatureList() {
        return buildingFeatureList;
    }

    public ArrayList<buildingAreaList> getBuildingAreaList() {
        return buildingAreaList;
    }
}

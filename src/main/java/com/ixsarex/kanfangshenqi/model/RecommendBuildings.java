/*
 * Holds one page of recommended buildings with the page count the server reported; only getters
 * exist.
 */
package com.ixsarex.kanfangshenqi.model;

import java.util.List;

/**
 * A page of recommended buildings.
 */
public class RecommendBuildings {
    private List<DataList> dataList;
    private int pageCount;

    public List<DataList> getDataList() {
        return dataList;
    }

    public int getPageCount() {
        return pageCount;
    }
}

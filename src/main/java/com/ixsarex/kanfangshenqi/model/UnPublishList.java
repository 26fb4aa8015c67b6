/*
 * Holds one page of viewed buildings that still await a comment, with the page count. Each
 * UnPublish row carries the building id and name, the plan time and a small image.
 */
package com.ixsarex.kanfangshenqi.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of viewed buildings the user has not commented on yet.
 */
public class UnPublishList {
    private List<UnPublish> dataList;
    private int pageCount;

    public List<UnPublish> getDataList() {
        return dataList;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * A viewed building.
     */
    public static class UnPublish implements Serializable {
        /**
         * UnPublish is Serializable while the page wrapper is not, so a single row can go into an
         * Intent or Bundle extra but the whole page cannot.
         */
        private String buildingId;
        private String buildingName;
        private String planTime;
        private String smallBuildingImg;

        public String getBuildingId() {
            return buildingId;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public String getPlanTime() {
            return planTime;
        }

        public String getSmallBuildingImg() {
            return smallBuildingImg;
        }
    }
}

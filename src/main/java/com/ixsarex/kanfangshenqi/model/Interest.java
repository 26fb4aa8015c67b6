/*
 * Holds one followed building: the follow record's id, the building's id, name and small banner,
 * and its comment count as a string. followId identifies the follow itself and is separate from
 * buildingId.
 */
package com.ixsarex.kanfangshenqi.model;

import java.io.Serializable;

/**
 * A followed building in the circle feed.
 */
public class Interest implements Serializable {
    private String followId;
    private String buildingId;
    private String buildingName;
    private String commentCount;
    private String smallBanner;

    public String getFollowId() {
        return followId;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getSmallBanner() {
        return smallBanner;
    }
}

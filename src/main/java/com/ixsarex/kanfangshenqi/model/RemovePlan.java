package com.ixsarex.kanfangshenqi.model;

/**
 * EventBus message: the plan of this building was removed.
 */
public class RemovePlan {
    private final String buildingId;

    public RemovePlan(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getBuildingId() {
        return buildingId;
    }
}

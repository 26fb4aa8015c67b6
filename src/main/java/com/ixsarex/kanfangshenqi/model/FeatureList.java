/*
 * Holds a building feature tag's id and name; it is Serializable so it can travel inside the
 * building objects that list it.
 */
package com.ixsarex.kanfangshenqi.model;

import java.io.Serializable;

/**
 * A feature tag of a building.
 */
public class FeatureList implements Serializable {
    private String featureId;
    private String featureName;

    public String getFeatureId() {
        return featureId;
    }

    public String getFeatureName() {
        return featureName;
    }
}

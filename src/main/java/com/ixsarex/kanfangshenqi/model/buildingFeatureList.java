package com.ixsarex.kanfangshenqi.model;

/**
 * A feature filter option of the city; same fields as a building's feature tag.
 */
public class buildingFeatureList extends FeatureList {
}

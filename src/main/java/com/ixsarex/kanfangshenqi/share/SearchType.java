package com.ixsarex.kanfangshenqi.share;

/**
 * Tabs of the recommended buildings screen: all, same area, same price, same features.
 */
public enum SearchType {
    SYNTHESIZE, AREA, PRICE, FEATURE
}

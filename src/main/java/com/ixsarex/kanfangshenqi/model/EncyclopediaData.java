/*
 * Holds one article's id and title, read only through getters.
 */
package com.ixsarex.kanfangshenqi.model;

/**
 * An encyclopedia article link.
 */
public class EncyclopediaData {
    private String encyclopediaId;
    private String title;

    public String getEncyclopediaId() {
        return encyclopediaId;
    }

    public String getTitle() {
        return title;
    }
}

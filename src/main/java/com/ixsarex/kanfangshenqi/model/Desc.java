package com.ixsarex.kanfangshenqi.model;

import java.io.Serializable;

/**
 * A key/value row of a building description.
 */
public class Desc implements Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}

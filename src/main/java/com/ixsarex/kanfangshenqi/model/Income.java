/*
 * Holds one red-packet income entry, with its price, source and type each kept as a string; the
 * class is Serializable.
 */
package com.ixsarex.kanfangshenqi.model;

import java.io.Serializable;

/**
 * One red-packet income.
 */
public class Income implements Serializable {
    private String price;
    private String source;
    private String type;

    public String getPrice() {
        return price;
    }

    public String getSource() {
        return source;
    }

    public String getType() {
        return type;
    }
}

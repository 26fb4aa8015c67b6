/*
 * Pairs a price identifier with its price section text, both plain Strings that stay null until
 * their setters are called.
 */
package com.ixsarex.kanfangshenqi.model;

public class PirceList {

    private String priceId;
    private String priceSection;

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    public void setPriceSection(String priceSection) {
        this.priceSection = priceSection;
    }

    public String getPriceId() {
        return priceId;
    }

    public String getPriceSection() {
        return priceSection;
    }
}

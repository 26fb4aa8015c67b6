/*
 * Holds one withdrawal application: its status text, amount, cash type, application id and time,
 * and a failed flag. All values are strings except failed.
 */
package com.ixsarex.kanfangshenqi.model;

/**
 * A withdrawal application; failed ones can be submitted again.
 */
public class TradeDetail {
    private String cashStatus;
    private String price;
    private String cashType;
    /**
     * isFailed reads this flag directly; nothing in this class derives it from cashStatus.
     */
    private boolean failed;
    private String applicationId;
    private String applicationTime;

    public String getCashStatus() {
        return cashStatus;
    }

    public String getPrice() {
        return price;
    }

    public String getCashType() {
        return cashType;
    }

    public boolean isFailed() {
        return failed;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getApplicationTime() {
        return applicationTime;
    }
}

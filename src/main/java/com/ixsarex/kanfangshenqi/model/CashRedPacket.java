/*
 * Holds the wallet's cash, not-yet-activated and gained amounts as strings, together with an
 * IncomeList page of income entries.
 */
package com.ixsarex.kanfangshenqi.model;

import java.io.Serializable;

/**
 * The red-packet wallet: amounts (integer strings) and a page of income.
 */
public class CashRedPacket implements Serializable {
    private IncomeList incomeList;
    private String cashAmount;
    private String notActivation;
    private String gain;

    public IncomeList getIncomeList() {
        return incomeList;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public String getNotActivation() {
        return notActivation;
    }

    public String getGain() {
        return gain;
    }
}

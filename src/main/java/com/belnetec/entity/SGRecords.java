/*
 * Both totals are text and null when absent; parse price before summing or formatting it.
 */
package com.belnetec.entity;

/**
 * Totals of the IVF records: the count and the money spent.
 */
public class SGRecords {

    private String result;
    private String price;

    public String getResult() {
        return result;
    }

    public String getPrice() {
        return price;
    }
}

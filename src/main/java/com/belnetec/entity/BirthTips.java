/*
 * Length, weight and tips for one week, all kept as text, so units and formatting are whatever the
 * server sends.
 */
package com.belnetec.entity;

/**
 * Size and weight of the baby for one week, with the tips of that week.
 */
public class BirthTips {

    private String length;
    private String tips;
    private String weight;

    public String getLength() {
        return length;
    }

    public String getTips() {
        return tips;
    }

    public String getWeight() {
        return weight;
    }
}

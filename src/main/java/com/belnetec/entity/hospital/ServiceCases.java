/*
 * Holds one service case as plain text fields, with getters only.
 */
package com.belnetec.entity.hospital;

/**
 * An IVF service case; tags are separated by commas.
 */
public class ServiceCases {

    private String cases_id;
    private String cases_title;
    private String cases_intro;
    private String cases_logo;
    /**
     * The price is kept as a string, so no number formatting or arithmetic happens here.
     */
    private String cases_price;
    /**
     * tags is one raw string; splitting it on commas is left to whoever reads it.
     */
    private String tags;

    public String getCases_id() {
        return cases_id;
    }

    public String getCases_title() {
        return cases_title;
    }

    public String getCases_intro() {
        return cases_intro;
    }

    public String getCases_logo() {
        return cases_logo;
    }

    public String getCases_price() {
        return cases_price;
    }

    public String getTags() {
        return tags;
    }
}

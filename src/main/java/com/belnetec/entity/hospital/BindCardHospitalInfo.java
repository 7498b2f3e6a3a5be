/*
 * Read-only pair of strings shown for a bound card; logo is an image reference kept as text.
 */
package com.belnetec.entity.hospital;

/**
 * Name and logo of the hospital a card is bound to.
 */
public class BindCardHospitalInfo {

    private String hospital_name;
    private String logo;

    public String getHospital_name() {
        return hospital_name;
    }

    public String getLogo() {
        return logo;
    }
}

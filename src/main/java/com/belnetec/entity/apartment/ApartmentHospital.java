/*
 * Pairs a hospital's id with its name, both text and null when absent from the reply.
 */
package com.belnetec.entity.apartment;

/**
 * A hospital to search apartments near.
 */
public class ApartmentHospital {

    private String hospital_id;
    private String hospital_name;

    public String getHospital_id() {
        return hospital_id;
    }

    public String getHospital_name() {
        return hospital_name;
    }
}

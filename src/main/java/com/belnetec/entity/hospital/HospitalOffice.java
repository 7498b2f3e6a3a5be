/*
 * Read-only pair of office id and name, both kept as strings.
 */
package com.belnetec.entity.hospital;

/**
 * An office (department) of a hospital.
 */
public class HospitalOffice {

    private String id;
    private String office_name;

    public String getId() {
        return id;
    }

    public String getOffice_name() {
        return office_name;
    }
}

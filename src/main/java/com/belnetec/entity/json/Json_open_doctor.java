/*
 * Holds the id of the doctor to open.
 */
package com.belnetec.entity.json;

/**
 * Page asks to open a doctor.
 */
public class Json_open_doctor {

    private String id;

    public String getId() {
        return id;
    }
}

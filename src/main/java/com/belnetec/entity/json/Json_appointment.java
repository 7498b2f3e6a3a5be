/*
 * Holds two string ids, id and id2, with getters only.
 */
package com.belnetec.entity.json;

/**
 * Page asks to book with a provider.
 */
public class Json_appointment {

    private String id;
    private String id2;

    public String getId() {
        return id;
    }

    public String getId2() {
        return id2;
    }
}

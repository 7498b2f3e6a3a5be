/*
 * Holds one provider id, hos_id, read through its getter.
 */
package com.belnetec.entity.json;

/**
 * Page asks to open a provider.
 */
public class Json_hos_id {

    private String hos_id;

    public String getHos_id() {
        return hos_id;
    }
}

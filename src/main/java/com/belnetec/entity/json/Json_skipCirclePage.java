/*
 * Holds qz_id and the name of the circle to open.
 */
package com.belnetec.entity.json;

/**
 * Page asks to open a circle.
 */
public class Json_skipCirclePage {

    private String qz_id;
    private String name;

    public String getQz_id() {
        return qz_id;
    }

    public String getName() {
        return name;
    }
}

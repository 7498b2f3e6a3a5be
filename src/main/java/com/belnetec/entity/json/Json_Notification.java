/*
 * Holds a single push_type string, read through its only getter.
 */
package com.belnetec.entity.json;

/**
 * Push extra telling the kind of push.
 */
public class Json_Notification {

    private String push_type;

    public String getPush_type() {
        return push_type;
    }
}

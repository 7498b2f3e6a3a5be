/*
 * Holds one id, lz_id, read through its getter.
 */
package com.belnetec.entity.json;

/**
 * Page tells the author of the post.
 */
public class Json_isLZ {

    private String lz_id;

    public String getLz_id() {
        return lz_id;
    }
}

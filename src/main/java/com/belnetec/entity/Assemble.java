/*
 * Holds a tag's icon address, id and name as strings, readable only through getters after parsing.
 */
package com.belnetec.entity;

/**
 * A topic collection (tag) shown on the home screen.
 */
public class Assemble {

    private String tag_icon;
    private String tag_id;
    private String tag_name;

    public String getTag_icon() {
        return tag_icon;
    }

    public String getTag_id() {
        return tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }
}

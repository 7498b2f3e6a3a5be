/*
 * A region's id and display name, both kept as strings.
 */
package com.belnetec.entity;

/**
 * A region (province or city) of the region list.
 */
public class Area {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

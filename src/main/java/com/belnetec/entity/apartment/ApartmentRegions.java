/*
 * Holds a region's id and display name; the id has no setter, so only the name can be replaced
 * after creation.
 */
package com.belnetec.entity.apartment;

/**
 * A region to search apartments in.
 */
public class ApartmentRegions {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

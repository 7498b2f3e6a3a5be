/*
 * Read-only name and image of one facility, both null when absent.
 */
package com.belnetec.entity.apartment;

/**
 * A facility of an apartment.
 */
public class ApartmentDetailFac {

    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}

/*
 * Splitting options on commas gives the choices, e.g. "A,B" gives two; is_required is an int flag,
 * 0 when absent.
 */
package com.belnetec.entity.apartment;

/**
 * One field of the guest info form; options are separated by commas.
 */
public class ApartmentConfig {

    private String name;
    private int type;
    private String options;
    private int is_required;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getOptions() {
        return options;
    }

    public int getIs_required() {
        return is_required;
    }
}

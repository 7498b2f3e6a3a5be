/*
 * All three fields are text with setters, so an item can be built by hand; value stays unparsed,
 * keeping input such as "5.2" or "<1" exactly as given.
 */
package com.belnetec.entity;

/**
 * One checked value of an IVF record: name, value and unit.
 */
public class SGItem {

    private String name;
    private String value;
    private String unit;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}

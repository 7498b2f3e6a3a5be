/*
 * Describes one search result for display, read only through getters.
 */
package com.belnetec.entity.apartment;

/**
 * An apartment of the search list; price is in cents, distance in metres.
 */
public class Apartment {

    private String id;
    private String title;
    private String image;
    private String address;
    private String hospital_name;
    /**
     * Metres as an int; divide by 1000 in floating point for kilometres, e.g. 2500 gives 2.5 km.
     */
    private int distance;
    private String evaluate;
    private String grade;
    /**
     * Cents as text: parse, then divide by 100 for the main unit, e.g. "12800" gives 128.00.
     */
    private String price;
    /**
     * An int flag, 0 when the reply omits it.
     */
    private int is_placed;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getAddress() {
        return address;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public int getDistance() {
        return distance;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public String getGrade() {
        return grade;
    }

    public String getPrice() {
        return price;
    }

    public int getIs_placed() {
        return is_placed;
    }
}

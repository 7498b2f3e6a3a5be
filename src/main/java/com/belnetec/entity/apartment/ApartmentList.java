/*
 * A page of Apartment rows; is_next defaults to false, so a reply without it reads as the last
 * page.
 */
package com.belnetec.entity.apartment;

import java.util.List;

/**
 * One page of apartments.
 */
public class ApartmentList {

    private List<Apartment> list;
    private boolean is_next;

    public List<Apartment> getList() {
        return list;
    }

    public boolean isIs_next() {
        return is_next;
    }
}

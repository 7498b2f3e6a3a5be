/*
 * Holds one booked range as two second counts; multiply each by 1000 before passing it to
 * millisecond-based Java date APIs.
 */
package com.belnetec.entity.apartment;

/**
 * Days already booked for an apartment: check-in and check-out, in seconds.
 */
public class ApartmentSE {

    private long start_date;
    private long end_date;

    public long getStart_date() {
        return start_date;
    }

    public long getEnd_date() {
        return end_date;
    }
}

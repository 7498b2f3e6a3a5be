/*
 * Wraps the list of bookings; getList returns the stored list itself, or null if it was never
 * filled.
 */
package com.belnetec.entity.hospital;

import java.util.List;

/**
 * My bookings at a hospital.
 */
public class ReservationList {

    private List<Reservation> list;

    public List<Reservation> getList() {
        return list;
    }
}

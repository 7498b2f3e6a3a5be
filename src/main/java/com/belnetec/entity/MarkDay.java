/*
 * Holds one count, defaulting to 0 when the reply omits it.
 */
package com.belnetec.entity;

/**
 * Reply of the signed-in days: how many days in a row.
 */
public class MarkDay {

    private int days;

    public int getDays() {
        return days;
    }
}

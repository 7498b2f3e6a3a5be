/*
 * Result of one sign-in: the coins gained and the current streak, both ints.
 */
package com.belnetec.entity;

/**
 * Reply to the daily sign-in: the coins it earned and the days signed in a row.
 */
public class DailyMark {

    private int coin;
    private int days;

    public int getCoin() {
        return coin;
    }

    public int getDays() {
        return days;
    }
}

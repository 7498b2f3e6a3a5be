/*
 * Coin balance kept as a long and credit points as an int.
 */
package com.belnetec.entity;

/**
 * The user's coins and credit points.
 */
public class Credit {

    private long coin;
    private int credit;

    public long getCoin() {
        return coin;
    }

    public int getCredit() {
        return credit;
    }
}

/*
 * Two read-only ints that default to 0 when the reply omits them.
 */
package com.belnetec.entity;

/**
 * Coins and experience earned by an action.
 */
public class ScoreEntity {

    private int coin;
    private int exp;

    public int getCoin() {
        return coin;
    }

    public int getExp() {
        return exp;
    }
}

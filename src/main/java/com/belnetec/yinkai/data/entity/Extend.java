/*
 * Holds a user's extra profile values (cycle, day count, a long timestamp, credits and coin
 * balance) with getters, setters and a JSON toString.
 */
package com.belnetec.yinkai.data.entity;

import com.belnetec.yinkai.utils.JsonUtil;

public class Extend {
    /**
     * The cycle is a String while menstruation_days is an int, so callers read the two in
     * different ways.
     */
    private String menstruation_cycle;
    private int menstruation_days;
    private long last_menstruation;
    /**
     * Both balances are floats, so fractional amounts are kept at float precision.
     */
    private float user_credits;
    private float user_coin;

    public String getMenstruation_cycle() {
        return menstruation_cycle;
    }

    public void setMenstruation_cycle(String menstruation_cycle) {
        this.menstruation_cycle = menstruation_cycle;
    }

    public int getMenstruation_days() {
        return menstruation_days;
    }

    public void setMenstruation_days(int menstruation_days) {
        this.menstruation_days = menstruation_days;
    }

    public long getLast_menstruation() {
        return last_menstruation;
    }

    public void setLast_menstruation(long last_menstruation) {
        this.last_menstruation = last_menstruation;
    }

    @Override
    public String toString() {
        return JsonUtil.toJson(this);
    }

    public float getUser_credits() {
        return user_credits;
    }

    public void setUser_credits(float user_credits) {
        this.user_credits = user_credits;
    }

    public float getUser_coin() {
        return user_coin;
    }

    public void setUser_coin(float user_coin) {
        this.user_coin = user_coin;
    }
}

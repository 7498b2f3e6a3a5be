/*
 * Holds a handful of user-level values as plain fields with getters and setters and no logic. An
 * unset field keeps its Java default, so noData reads false and the long and int fields read 0.
 */
package com.belnetec.entity;

public class ExtendInfo {
    private String user_credits;

    private boolean noData;
    /**
     * preparation and last_menstruation are longs, menstruation_cycle is a String and
     * menstruation_days is an int. Arithmetic that mixes the cycle with the others needs the cycle
     * parsed first.
     */
    private long preparation;
    private String menstruation_cycle;
    private int menstruation_days;
    private long last_menstruation;

    public String getUser_credits() {
        return user_credits;
    }

    public void setUser_credits(String user_credits) {
        this.user_credits = user_credits;
    }

    public boolean isNoData() {
        return noData;
    }

    public void setNoData(boolean noData) {
        this.noData = noData;
    }

    public long getPreparation() {
        return preparation;
    }

    public void setPreparation(long preparation) {
        this.preparation = preparation;
    }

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

}

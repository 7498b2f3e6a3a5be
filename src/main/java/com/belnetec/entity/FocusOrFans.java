/*
 * Holds one user row of a follow or fan list, read only through getters; with no setters or
 * constructor, fields keep Java defaults (null, 0, false) unless filled reflectively.
 */
package com.belnetec.entity;

/**
 * A followed user or a fan; eachother is true when both follow each other.
 */
public class FocusOrFans {

    private String from_uid;
    private String to_uid;
    private String user_name;
    private String head_img;
    private int user_level;
    /**
     * Counts are kept as text, so they must be parsed before any arithmetic or comparison.
     */
    private String fans_count;
    private String follow_count;
    private boolean eachother;

    public String getFrom_uid() {
        return from_uid;
    }

    public String getTo_uid() {
        return to_uid;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public int getUser_level() {
        return user_level;
    }

    public String getFans_count() {
        return fans_count;
    }

    public String getFollow_count() {
        return follow_count;
    }

    public boolean isEachother() {
        return eachother;
    }
}

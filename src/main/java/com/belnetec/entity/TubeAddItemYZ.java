/*
 * Read-only record; type, level and num are text even where numeric, and manual_time must be
 * multiplied by 1000 for millisecond date APIs.
 */
package com.belnetec.entity;

/**
 * One transplanted embryo record; manual_time is in epoch seconds.
 */
public class TubeAddItemYZ {

    private String type;
    private String level;
    private String num;
    private long manual_time;

    public String getType() {
        return type;
    }

    public String getLevel() {
        return level;
    }

    public String getNum() {
        return num;
    }

    public long getManual_time() {
        return manual_time;
    }
}

/*
 * Holds a record's name, its int score and its time; multiply time by 1000 for millisecond APIs.
 */
package com.belnetec.entity;

/**
 * One coin or experience record; time is in epoch seconds.
 */
public class Record {

    private String name;
    private int score;
    private long time;

    public String getName() {
        return name;
    }

    public int getScore() {
        return score;
    }

    public long getTime() {
        return time;
    }
}

/*
 * Mutable holder pairing a Status with three public ints, info, max and index. The constructor
 * stores them without any range check.
 */
package com.belnetec.entity.common;

public class StatusInfo {
    public Status status;
    public int info;
    public int max;
    public int index;

    public StatusInfo(Status status, int info, int max, int index) {
        this.status = status;
        this.info = info;
        this.max = max;
        this.index = index;
    }
}

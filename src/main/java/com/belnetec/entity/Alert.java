/*
 * Holds one reminder as parsed from JSON: a time, a title and a remark. There are only getters, so
 * it is read-only once parsed.
 */
package com.belnetec.entity;

/**
 * One entry of my reminders; alert_time is in epoch seconds.
 */
public class Alert {

    /**
     * Seconds, not milliseconds; multiply by 1000 before building a Date.
     */
    private long alert_time;
    private String alert_title;
    private String remark;

    public long getAlert_time() {
        return alert_time;
    }

    public String getAlert_title() {
        return alert_title;
    }

    public String getRemark() {
        return remark;
    }
}

/*
 * Holds two unread counters, notice and notify, as ints that start at 0 until set.
 */
package com.belnetec.entity;

public class UnReadCount {

    /**
     * notice : 0
     * notify : 0
     */

    private int notice;
    private int notify;

    public int getNotice() {
        return notice;
    }

    public void setNotice(int notice) {
        this.notice = notice;
    }

    public int getNotify() {
        return notify;
    }

    public void setNotify(int notify) {
        this.notify = notify;
    }
}

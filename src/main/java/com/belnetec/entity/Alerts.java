/*
 * One page of reminders, plus a flag telling whether to request another page.
 */
package com.belnetec.entity;

import java.util.List;

/**
 * One page of Alert items; next tells whether another page follows.
 */
public class Alerts {

    /**
     * Stays null when the reply has no list.
     */
    private List<Alert> list;
    private boolean next;

    public List<Alert> getList() {
        return list;
    }

    public boolean isNext() {
        return next;
    }
}

/*
 * Wraps a page of FocusOrFans rows; a missing list stays null rather than empty, so check it
 * before iterating.
 */
package com.belnetec.entity;

import java.util.List;

/**
 * One page of followed users or fans; next tells whether another page follows.
 */
public class FocusOrFanss {

    private List<FocusOrFans> list;
    private boolean next;

    public List<FocusOrFans> getList() {
        return list;
    }

    public boolean isNext() {
        return next;
    }
}

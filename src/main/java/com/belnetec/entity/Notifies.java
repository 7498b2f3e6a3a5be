/*
 * Holds one page of Notify items plus a next flag. The field is named lists, but its accessors are
 * getList and setList.
 */
package com.belnetec.entity;

import java.util.List;

public class Notifies {
    /**
     * Reads false until set.
     */
    private boolean next;

    private List<Notify> lists;

    public List<Notify> getList() {
        return lists;
    }

    public void setList(List<Notify> lists) {
        this.lists = lists;
    }

    public boolean isNext() {
        return next;
    }

    public void setNext(boolean next) {
        this.next = next;
    }
}

/*
 * Wraps one list of BirthTips items; the list stays null until setList stores the caller's list by
 * reference.
 */
package com.belnetec.entity;

import java.util.List;

public class BirthTipsList {
    private List<BirthTips> list;

    public List<BirthTips> getList() {
        return list;
    }

    public void setList(List<BirthTips> list) {
        this.list = list;
    }
}

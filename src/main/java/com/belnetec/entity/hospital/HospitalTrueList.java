/*
 * Wraps a HospitalTrue list and an isNext flag that is false until set. The accessors isNext() and
 * setNext() make the JavaBeans property name next.
 */
package com.belnetec.entity.hospital;

import java.util.List;

public class HospitalTrueList {

    private boolean isNext;

    private List<HospitalTrue> list;

    public List<HospitalTrue> getList() {
        return list;
    }

    public void setList(List<HospitalTrue> list) {
        this.list = list;
    }

    public boolean isNext() {
        return isNext;
    }

    public void setNext(boolean next) {
        isNext = next;
    }
}

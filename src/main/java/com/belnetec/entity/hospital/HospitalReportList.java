/*
 * Wraps a HospitalReport list and an isNext flag that is false until set. The accessors isNext()
 * and setNext() make the JavaBeans property name next.
 */
package com.belnetec.entity.hospital;

import java.util.List;

public class HospitalReportList {
    private List<HospitalReport> list;
    private boolean isNext;

    public boolean isNext() {
        return isNext;
    }

    public void setNext(boolean next) {
        isNext = next;
    }

    public List<HospitalReport> getList() {
        return list;
    }

    public void setList(List<HospitalReport> list) {
        this.list = list;
    }
}

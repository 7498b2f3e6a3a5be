/*
 * Holds two lists, one of ApartmentRegions and one of ApartmentHospital, with plain getters and
 * setters. Both are null until set, and each setter keeps the caller's list reference.
 */
package com.belnetec.entity.apartment;

import java.util.List;

public class ApartmentArea {

    /**
     * 地区列表
     */
    private List<ApartmentRegions> dqList;

    /**
     * 医院列表
     */
    private List<ApartmentHospital> yyList;

    public List<ApartmentRegions> getDqList() {
        return dqList;
    }

    public void setDqList(List<ApartmentRegions> dqList) {
        this.dqList = dqList;
    }

    public List<ApartmentHospital> getYyList() {
        return yyList;
    }

    public void setYyList(List<ApartmentHospital> yyList) {
        this.yyList = yyList;
    }

}

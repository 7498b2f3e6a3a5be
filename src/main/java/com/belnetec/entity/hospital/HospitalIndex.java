/*
 * Bundles three lists, of DoctorInfo, AdvisoryInfo and GoodGoods, with getters and setters. Each
 * list is null until set and kept by reference.
 */
package com.belnetec.entity.hospital;

import java.util.List;

public class HospitalIndex {

    private List<DoctorInfo> doctorList;

    /**
     * Holds AdvisoryInfo items, even though the field and its accessors use the name problemList.
     */
    private List<AdvisoryInfo> problemList;

    private List<GoodGoods> goodsList;

    public List<DoctorInfo> getDoctorList() {
        return doctorList;
    }

    public void setDoctorList(List<DoctorInfo> doctorList) {
        this.doctorList = doctorList;
    }


    public List<AdvisoryInfo> getProblemList() {
        return problemList;
    }

    public void setProblemList(List<AdvisoryInfo> problemList) {
        this.problemList = problemList;
    }

    public List<GoodGoods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodGoods> goodsList) {
        this.goodsList = goodsList;
    }
}

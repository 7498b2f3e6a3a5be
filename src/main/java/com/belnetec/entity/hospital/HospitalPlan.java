/*
 * Describes one schedule entry: office and hospital names as Strings, an int day_type, and a list
 * of HospitalPlanDoctors. It has no logic of its own.
 */
package com.belnetec.entity.hospital;

import java.util.List;

public class HospitalPlan {
    /**
     * 专科
     */
    private String office_name;

    private String hospital_name;

    /**
     * A plain int, 0 until set. No range or set of allowed values is enforced here.
     */
    private int day_type;

    private List<HospitalPlanDoctors> list;

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getOffice_name() {
        return office_name;
    }

    public void setOffice_name(String office_name) {
        this.office_name = office_name;
    }

    public int getDay_type() {
        return day_type;
    }

    public void setDay_type(int day_type) {
        this.day_type = day_type;
    }

    public List<HospitalPlanDoctors> getList() {
        return list;
    }

    public void setList(List<HospitalPlanDoctors> list) {
        this.list = list;
    }
}

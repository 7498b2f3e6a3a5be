/*
 * Groups one day's duty slots; date is yyyy-MM-dd text, so its plain string order matches calendar
 * order.
 */
package com.belnetec.entity.hospital;

import java.util.List;

/**
 * The doctors on duty on one date (yyyy-MM-dd).
 */
public class HospitalPlanDoctors {

    private String date;
    private List<HospitalPlanDoctor> doctors;

    public String getDate() {
        return date;
    }

    public List<HospitalPlanDoctor> getDoctors() {
        return doctors;
    }
}

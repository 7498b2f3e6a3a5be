/*
 * Read-only booked registration; order_time gives the day in seconds, while time is a separate
 * display string. time_type 1 picks morning and 2 afternoon, so any other value matches neither.
 */
package com.belnetec.entity.hospital;

/**
 * A booked registration; order_time is in epoch seconds, time_type 1 is morning, 2 afternoon.
 */
public class HospitalMakePoint {

    private String hospital_name;
    private String office_name;
    private String doctor_name;
    private long order_time;
    private String time;
    private int time_type;

    public String getHospital_name() {
        return hospital_name;
    }

    public String getOffice_name() {
        return office_name;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public long getOrder_time() {
        return order_time;
    }

    public String getTime() {
        return time;
    }

    public int getTime_type() {
        return time_type;
    }
}

/*
 * One duty slot with rid and doctor_id as separate ids; time_type is an int code, and rest_count
 * is the places left, so zero means the slot is full.
 */
package com.belnetec.entity.hospital;

/**
 * A doctor on duty in a plan day, with the places left.
 */
public class HospitalPlanDoctor {

    private String rid;
    private String doctor_id;
    private String name;
    private String image;
    private int time_type;
    private int rest_count;

    public String getRid() {
        return rid;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getTime_type() {
        return time_type;
    }

    public int getRest_count() {
        return rest_count;
    }
}

/*
 * Holds one booked registration: hospital, office and doctor names, time text and an int
 * time_type. There are getters only, so once the fields are filled the object is read-only.
 */
package com.belnetec.entity.hospital;

/**
 * A booked registration shown on the hospital page.
 */
public class Reservation {

    private String record_id;
    private String hospital_name;
    private String office_name;
    private String doctor_name;
    /**
     * order_time and timeline are kept as text; nothing here parses them.
     */
    private String order_time;
    private String timeline;
    private int time_type;

    public String getRecord_id() {
        return record_id;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public String getOffice_name() {
        return office_name;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getTimeline() {
        return timeline;
    }

    public int getTime_type() {
        return time_type;
    }
}

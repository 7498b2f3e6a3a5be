/*
 * Read-only entry for a doctor the user has consulted. It has the same fields as
 * DoctorAdvisory.Doctor but is not Parcelable, so it cannot be put into an Intent as it is.
 */
package com.belnetec.entity.hospital;

/**
 * A doctor I consulted.
 */
public class MyDoctor {

    private String doctor_id;
    private String name;
    private String image;
    private String title;
    private String hospital_name;
    private String good_at;

    public String getDoctor_id() {
        return doctor_id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public String getGood_at() {
        return good_at;
    }
}

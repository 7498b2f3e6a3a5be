/*
 * Read-only doctor entry listed under a hospital. Unlike the other doctor types, it carries intro
 * but no hospital name, and it appears in HospitalTrueDetail's doctor list.
 */
package com.belnetec.entity.hospital;

/**
 * A doctor of a hospital.
 */
public class HospitalMaster {

    private String doctor_id;
    private String name;
    private String image;
    private String title;
    private String good_at;
    private String intro;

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

    public String getGood_at() {
        return good_at;
    }

    public String getIntro() {
        return intro;
    }
}

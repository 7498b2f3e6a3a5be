/*
 * List entry for a hospital with read-only text fields and a settable vote. hospital_tags is a
 * single string, so split it on commas to get the tags; for example, "a,b,c" yields three parts.
 * vote is an int from 0 to 100 and can be overwritten locally.
 */
package com.belnetec.entity.hospital;

/**
 * A hospital of the hospital lists; vote is 0..100, hospital_tags are separated by commas.
 */
public class HospitalTrue {

    private String hospital_id;
    private String hospital_name;
    private String hospital_level;
    private String hospital_intro;
    private String hospital_tags;
    private String logo;
    private int vote;

    public String getHospital_id() {
        return hospital_id;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public String getHospital_level() {
        return hospital_level;
    }

    public String getHospital_intro() {
        return hospital_intro;
    }

    public String getHospital_tags() {
        return hospital_tags;
    }

    public String getLogo() {
        return logo;
    }

    public int getVote() {
        return vote;
    }

    public void setVote(int vote) {
        this.vote = vote;
    }
}

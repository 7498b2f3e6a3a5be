/*
 * List row for a doctor with id and doctor_id kept as two separate fields. Nothing here relates
 * them, so use the one the receiving call expects. The price is text, and every field is read-only
 * through getters.
 */
package com.belnetec.entity.hospital;

/**
 * A doctor of the doctor lists.
 */
public class DoctorInfo {

    private String id;
    private String doctor_id;
    private String name;
    private String image;
    private String title;
    private String hospital_name;
    private String good_at;
    private String news_price;

    public String getId() {
        return id;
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

    public String getTitle() {
        return title;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public String getGood_at() {
        return good_at;
    }

    public String getNews_price() {
        return news_price;
    }
}

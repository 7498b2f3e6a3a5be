/*
 * Combines a doctor's profile with two nested lists: ratings as DoctorAssess and answered
 * consultations as DoctorPost. Prices are kept as strings. recommend_rate is the only numeric
 * field and the only settable one, so it can be adjusted after parsing.
 */
package com.belnetec.entity.hospital;

import java.util.List;

/**
 * A doctor's page with ratings and answered consultations.
 */
public class DoctorDetail {

    private String name;
    private String image;
    private String title;
    private String hospital_name;
    private String good_at;
    private String price;
    private String news_price;
    private int recommend_rate;
    /**
     * Either list is null when the reply omits it; guard both before iterating.
     */
    private List<DoctorAssess> doctorAssess;
    private List<DoctorPost> doctorPost;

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

    public String getPrice() {
        return price;
    }

    public String getNews_price() {
        return news_price;
    }

    public int getRecommend_rate() {
        return recommend_rate;
    }

    public void setRecommend_rate(int recommend_rate) {
        this.recommend_rate = recommend_rate;
    }

    public List<DoctorAssess> getDoctorAssess() {
        return doctorAssess;
    }

    public List<DoctorPost> getDoctorPost() {
        return doctorPost;
    }
}

/*
 * Everything the hospital page needs in one object: text details, the doctor list, posts, the
 * user's card and the user's reservations. Each nested part is its own type and is null when the
 * reply lacks it, so check hospitalCard and reservation before use. vote is the only settable
 * field.
 */
package com.belnetec.entity.hospital;

import com.belnetec.yinkai.data.entity.Post;

import java.util.List;

/**
 * A hospital's page: details, doctors, posts, my card and my bookings.
 */
public class HospitalTrueDetail {

    private String hospital_name;
    private String hospital_level;
    private String hospital_intro;
    private String hospital_tags;
    private String hospital_address;
    private String hospital_tel;
    /**
     * banners is held as one string, not as a list.
     */
    private String banners;
    private int vote;
    private List<HospitalMaster> doctors;
    /**
     * Post is the type from com.belnetec.yinkai.data.entity, not one of this package's entities.
     */
    private List<Post> posts;
    private HospitalCard hospitalCard;
    private ReservationList reservation;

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

    public String getHospital_address() {
        return hospital_address;
    }

    public String getHospital_tel() {
        return hospital_tel;
    }

    public String getBanners() {
        return banners;
    }

    public int getVote() {
        return vote;
    }

    public void setVote(int vote) {
        this.vote = vote;
    }

    public List<HospitalMaster> getDoctors() {
        return doctors;
    }

    public List<Post> getPosts() {
        return posts;
    }

    public HospitalCard getHospitalCard() {
        return hospitalCard;
    }

    public ReservationList getReservation() {
        return reservation;
    }
}

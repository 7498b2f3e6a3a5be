/*
 * Read-only record of a bound hospital card and its holder's details; every field, even gender, is
 * text, so compare values as strings, not numbers.
 */
package com.belnetec.entity.hospital;

/**
 * A hospital card bound by the user.
 */
public class HospitalCard {

    private String card_id;
    private String card_sn;
    private String name;
    private String phone;
    private String id_sn;
    private String user_gender;

    public String getCard_id() {
        return card_id;
    }

    public String getCard_sn() {
        return card_sn;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getId_sn() {
        return id_sn;
    }

    public String getUser_gender() {
        return user_gender;
    }
}

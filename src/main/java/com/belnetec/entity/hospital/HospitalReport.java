/*
 * Describes one report record with five String fields and an add_time long, all behind plain
 * getters and setters. The String fields are null until set and add_time reads 0, so callers
 * cannot tell an unset add_time from an explicit 0.
 */
package com.belnetec.entity.hospital;

public class HospitalReport {
    private String list_id;
    private String user_name;
    private String card_sn;
    /**
     * A single String, even though the name is plural. This class does no splitting of its
     * content.
     */
    private String imgs;
    private long add_time;
    private String doctor_note;

    public String getList_id() {
        return list_id;
    }

    public void setList_id(String list_id) {
        this.list_id = list_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCard_sn() {
        return card_sn;
    }

    public void setCard_sn(String card_sn) {
        this.card_sn = card_sn;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public String getDoctor_note() {
        return doctor_note;
    }

    public void setDoctor_note(String doctor_note) {
        this.doctor_note = doctor_note;
    }
}

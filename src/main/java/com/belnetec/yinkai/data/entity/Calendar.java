/*
 * Holds one record of a user's entries: a cid, a user id, a long timestamp, four int fields and
 * three String fields. It offers plain getters and setters and renders itself as JSON in toString.
 */
package com.belnetec.yinkai.data.entity;

import com.belnetec.yinkai.utils.JsonUtil;

public class Calendar {
    private String cid;
    private int user_id;
    /**
     * Kept as a long, so values beyond int range fit.
     */
    private long add_time;
    private int menstruation;
    private int sex;
    private int vitamin_b9;
    private int leukorrhea;
    /**
     * Stored as a String, so nothing here parses or checks it as a number.
     */
    private String temperature;
    private String test_paper;
    private String status_words;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public int getMenstruation() {
        return menstruation;
    }

    public void setMenstruation(int menstruation) {
        this.menstruation = menstruation;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getVitamin_b9() {
        return vitamin_b9;
    }

    public void setVitamin_b9(int vitamin_b9) {
        this.vitamin_b9 = vitamin_b9;
    }

    public int getLeukorrhea() {
        return leukorrhea;
    }

    public void setLeukorrhea(int leukorrhea) {
        this.leukorrhea = leukorrhea;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getTest_paper() {
        return test_paper;
    }

    public void setTest_paper(String test_paper) {
        this.test_paper = test_paper;
    }

    public String getStatus_words() {
        return status_words;
    }

    public void setStatus_words(String status_words) {
        this.status_words = status_words;
    }

    @Override
    public String toString() {
        // Serializes the whole object, so logging it prints every field.
        return JsonUtil.toJson(this);
    }

}

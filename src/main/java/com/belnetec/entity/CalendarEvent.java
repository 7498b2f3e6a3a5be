/*
 * Holds one calendar entry's recorded values plus an add_time string. It is filled either all at
 * once through the eleven-argument constructor, or field by field after the no-argument
 * constructor stamps the creation time. The accessors are plain get/set pairs with no validation.
 */
package com.belnetec.entity;

public class CalendarEvent {
    private int item_type;
    private int menstruation;
    private String test_paper;
    private String mood_note;
    private String remark_icon;
    private int sex;
    /**
     * Temperature is the only floating-point field; every other numeric field is an int.
     */
    private double temperature;
    private int vitamin_b9;
    private String status_words;
    private int leukorrhea;

    /**
     * Stores every argument exactly as given, add_time included, with no range or null checks.
     * Several neighbouring parameters share the int or String type, so two swapped arguments still
     * compile and silently land in the wrong fields.
     */
    public CalendarEvent(int item_type, int menstruation, String test_paper, String mood_note, String remark_icon, int sex, double temperature, int vitamin_b9, String status_words, int leukorrhea, String add_time) {
        this.item_type = item_type;
        this.menstruation = menstruation;
        this.test_paper = test_paper;
        this.mood_note = mood_note;
        this.remark_icon = remark_icon;
        this.sex = sex;
        this.temperature = temperature;
        this.vitamin_b9 = vitamin_b9;
        this.status_words = status_words;
        this.leukorrhea = leukorrhea;
        this.add_time = add_time;
    }

    // Defaults add_time to the current time in seconds
    public CalendarEvent(){
        // Integer division drops the milliseconds, so 12345678 ms becomes 12345, and appending ""
        // turns that into the string "12345". All other fields keep Java defaults: 0 for ints, 0.0
        // for temperature and null for strings.
        this.add_time = (System.currentTimeMillis()/1000)+"";
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public int getMenstruation() {
        return menstruation;
    }

    public void setMenstruation(int menstruation) {
        this.menstruation = menstruation;
    }

    public String getTest_paper() {
        return test_paper;
    }

    public void setTest_paper(String test_paper) {
        this.test_paper = test_paper;
    }

    public String getMood_note() {
        return mood_note;
    }

    public void setMood_note(String mood_note) {
        this.mood_note = mood_note;
    }

    public String getRemark_icon() {
        return remark_icon;
    }

    public void setRemark_icon(String remark_icon) {
        this.remark_icon = remark_icon;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public int getVitamin_b9() {
        return vitamin_b9;
    }

    public void setVitamin_b9(int vitamin_b9) {
        this.vitamin_b9 = vitamin_b9;
    }

    public String getStatus_words() {
        return status_words;
    }

    public void setStatus_words(String status_words) {
        this.status_words = status_words;
    }

    public int getLeukorrhea() {
        return leukorrhea;
    }

    public void setLeukorrhea(int leukorrhea) {
        this.leukorrhea = leukorrhea;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    /**
     * Declared after the accessors, but it is still an ordinary instance field, and both
     * constructors assign it.
     */
    private String add_time;
}

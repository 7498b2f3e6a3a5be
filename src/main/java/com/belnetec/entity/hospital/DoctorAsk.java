/*
 * Search hit for a consultation; ask holds JSON text, so its values can only be read after a
 * second parse. All fields have getters only and stay null when the reply leaves them out.
 */
package com.belnetec.entity.hospital;

/**
 * A consultation found by a search; ask is itself JSON text.
 */
public class DoctorAsk {

    private String problem_id;
    private String title;
    private String titles;
    private String ask;
    private String name;
    private String image;

    public String getProblem_id() {
        return problem_id;
    }

    public String getTitle() {
        return title;
    }

    public String getTitles() {
        return titles;
    }

    public String getAsk() {
        return ask;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}

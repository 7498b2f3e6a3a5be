/*
 * Read-only consultation summary shown on a doctor's page; problem_id identifies the consultation,
 * and titles and send_contents are plain strings.
 */
package com.belnetec.entity.hospital;

/**
 * A consultation a doctor answered.
 */
public class DoctorPost {

    private String problem_id;
    private String titles;
    private String send_contents;
    private String name;
    private String image;

    public String getProblem_id() {
        return problem_id;
    }

    public String getTitles() {
        return titles;
    }

    public String getSend_contents() {
        return send_contents;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}

/*
 * Read-only rating; content_star is text, not a number, and create_at must be multiplied by 1000
 * for millisecond date APIs.
 */
package com.belnetec.entity.hospital;

/**
 * A user's rating of a doctor; create_at is in epoch seconds.
 */
public class DoctorAssess {

    private String phone;
    private String content;
    private String content_star;
    private long create_at;

    public String getPhone() {
        return phone;
    }

    public String getContent() {
        return content;
    }

    public String getContent_star() {
        return content_star;
    }

    public long getCreate_at() {
        return create_at;
    }
}

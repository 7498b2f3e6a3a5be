/*
 * Read-only title and author of a tip post; both are null when absent.
 */
package com.belnetec.entity;

/**
 * A tip post for the preparing stage.
 */
public class TipsBY {

    private String post_title;
    private String user_name;

    public String getPost_title() {
        return post_title;
    }

    public String getUser_name() {
        return user_name;
    }
}

/*
 * Describes one circle member for display, read only through getters.
 */
package com.belnetec.entity;

/**
 * A member of a circle; is_admin and is_host are "1" when set.
 */
public class ForumUser {

    private String user_id;
    private String user_name;
    private String head_img;
    /**
     * The flags are strings, so test them with equals against "1", not with ==; an absent flag
     * stays null.
     */
    private String is_admin;
    private String is_host;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getIs_admin() {
        return is_admin;
    }

    public String getIs_host() {
        return is_host;
    }
}

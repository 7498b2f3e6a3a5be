/*
 * Carries a post's id, title and author name, all as text and null when absent.
 */
package com.belnetec.entity;

/**
 * A good news post of the circle.
 */
public class GoodNews {

    private String pid;
    private String post_title;
    private String user_name;

    public String getPid() {
        return pid;
    }

    public String getPost_title() {
        return post_title;
    }

    public String getUser_name() {
        return user_name;
    }
}

/*
 * Describes one ranked user; only is_follow has a setter, so the follow state can change in place
 * while every other field stays as received.
 */
package com.belnetec.entity;

/**
 * A user of the circle ranking; is_follow is 0 or 1.
 */
public class RankItem {

    private String user_id;
    private String user_name;
    private String head_img;
    private int user_level;
    private int forum_title;
    /**
     * Credit is text while the level and forum_title are ints, so ordering by credit needs parsing
     * first.
     */
    private String total_credit;
    private int is_follow;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public int getUser_level() {
        return user_level;
    }

    public int getForum_title() {
        return forum_title;
    }

    public String getTotal_credit() {
        return total_credit;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}

/*
 * Read-only tip fields, all kept as text and null when absent.
 */
package com.belnetec.entity;

/**
 * One of today's tips; post_imgs holds image urls separated by commas.
 */
public class TodayTipsData {

    private String pid;
    private String post_title;
    private String content;
    /**
     * Splitting on commas gives the urls; an empty string still splits into one empty element, so
     * filter out blanks before loading images.
     */
    private String post_imgs;
    private String item_tag;
    private String tag_color;

    public String getPid() {
        return pid;
    }

    public String getPost_title() {
        return post_title;
    }

    public String getContent() {
        return content;
    }

    public String getPost_imgs() {
        return post_imgs;
    }

    public String getItem_tag() {
        return item_tag;
    }

    public String getTag_color() {
        return tag_color;
    }
}

/*
 * One comment row: who wrote it, its text, the title and id of its post, and when it was written.
 * All fields are read-only after parsing.
 */
package com.belnetec.entity;

/**
 * One of my comments; timeline is in epoch seconds, pid is the post it was left on.
 */
public class Comment {

    /**
     * Identifies the post the comment belongs to, which is separate from the author's user_id.
     */
    private String pid;
    private String user_id;
    private String user_name;
    private String content;
    private String post_title;
    /**
     * Epoch seconds; multiply by 1000 for a millisecond timestamp.
     */
    private long timeline;

    public String getPid() {
        return pid;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getContent() {
        return content;
    }

    public String getPost_title() {
        return post_title;
    }

    public long getTimeline() {
        return timeline;
    }
}

/*
 * Holds one pushed notification's id, type, open URL and push_time, with plain accessors.
 * push_time is the only long field; push_type and id are Strings, so comparing them needs equals.
 */
package com.belnetec.entity;

public class NotifyEntityItem {
    private long push_time;
    private String push_type;
    private String id;
    private String open_url;

    public String getOpen_url() {
        return open_url;
    }

    public void setOpen_url(String open_url) {
        this.open_url = open_url;
    }

    public long getPush_time() {
        return push_time;
    }

    public void setPush_time(long push_time) {
        this.push_time = push_time;
    }

    public String getPush_type() {
        return push_type;
    }

    public void setPush_type(String push_type) {
        this.push_type = push_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

/*
 * Carries one notification with setters for every field except usr_head_img, which has only a
 * getter. It mirrors NotifyTZ field for field apart from that head image, so converting between
 * the two means copying each shared field by hand.
 */
package com.belnetec.entity;

/**
 * A notification; timeline is in epoch seconds, is_read is 0 or 1.
 */
public class Notify {

    private String id;
    private String nid;
    private String cid;
    private String title;
    private String intro;
    private String content;
    private String open_url;
    private int notify_type;
    /**
     * Kept as an int, so test is_read == 1; the setter accepts any int, not just 0 or 1.
     */
    private int is_read;
    /**
     * Seconds, not milliseconds: multiply by 1000 before comparing with System.currentTimeMillis
     * or building a java.util.Date, e.g. 60 becomes 60000.
     */
    private long timeline;
    private String usr_head_img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOpen_url() {
        return open_url;
    }

    public void setOpen_url(String open_url) {
        this.open_url = open_url;
    }

    public int getNotify_type() {
        return notify_type;
    }

    public void setNotify_type(int notify_type) {
        this.notify_type = notify_type;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public long getTimeline() {
        return timeline;
    }

    public void setTimeline(long timeline) {
        this.timeline = timeline;
    }

    public String getUsr_head_img() {
        return usr_head_img;
    }
}

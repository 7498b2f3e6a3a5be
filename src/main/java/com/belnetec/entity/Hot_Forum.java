/*
 * Holds eight String fields for one forum entry: the six that Forum and Nav_Forum also have, plus
 * joined and tags. It shares no supertype with those classes, so code written for either of them
 * cannot take a Hot_Forum. ForumCircle keeps a list of these.
 */
package com.belnetec.entity;

public class Hot_Forum {
    private String cid;
    private String category_name;
    private String hot_title;
    private String icon_path;
    private String post_type;
    private String open_url;
    /**
     * joined and tags are raw Strings, and nothing here parses or splits them. Callers must
     * convert them before any numeric or per-tag use.
     */
    private String joined;
    private String tags;

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getHot_title() {
        return hot_title;
    }

    public void setHot_title(String hot_title) {
        this.hot_title = hot_title;
    }

    public String getIcon_path() {
        return icon_path;
    }

    public void setIcon_path(String icon_path) {
        this.icon_path = icon_path;
    }

    public String getPost_type() {
        return post_type;
    }

    public void setPost_type(String post_type) {
        this.post_type = post_type;
    }

    public String getOpen_url() {
        return open_url;
    }

    public void setOpen_url(String open_url) {
        this.open_url = open_url;
    }

    public String getJoined() {
        return joined;
    }

    public void setJoined(String joined) {
        this.joined = joined;
    }
}

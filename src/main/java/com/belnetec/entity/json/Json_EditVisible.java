/*
 * This object is built through setters only. Every field is text, including level, state and
 * picture_urls, so callers must turn numbers or lists into strings before setting them.
 */
package com.belnetec.entity.json;

/**
 * Reply data the web page shows above the reply box; the keys are read by the page.
 */
public class Json_EditVisible {

    /**
     * There are no getters, so the values leave this object only through code that reads its
     * fields directly. The setters store exactly what they are given, with no checks.
     */
    private String username;
    private String headerImg;
    private String level;
    private String talentshow;
    private String timeline;
    private String content;
    private String picture_urls;
    private String state;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setTalentshow(String talentshow) {
        this.talentshow = talentshow;
    }

    public void setTimeline(String timeline) {
        this.timeline = timeline;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPicture_urls(String picture_urls) {
        this.picture_urls = picture_urls;
    }

    public void setState(String state) {
        this.state = state;
    }
}

/*
 * Plain holder of two strings, title and extras, with getters and setters and no other logic; both
 * stay null until set.
 */
package com.belnetec.receiver;

/**
 * 华为推送点击事件里 "pushMsg" 的内容
 */
public class HWBean {
    private String title;
    private String extras;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }
}

/*
 * Built through createTipInfo, which sets title and content; the button text is set separately
 * afterwards and stays null until then.
 */
package com.belnetec.entity;

/**
 * Texts of a one-button tip dialog: title, content and the text of the button.
 */
public class TipInfo {

    private String title;
    private String content;
    private String sureBtnText;

    /**
     * Assigns the private fields directly, as title and content have no setters; the implicit
     * public constructor still allows an empty instance.
     */
    public static TipInfo createTipInfo(String title, String content) {
        TipInfo tipInfo = new TipInfo();
        tipInfo.title = title;
        tipInfo.content = content;
        return tipInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSureBtnText() {
        return sureBtnText;
    }

    public void setSureBtnText(String sureBtnText) {
        this.sureBtnText = sureBtnText;
    }
}

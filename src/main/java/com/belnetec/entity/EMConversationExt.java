/*
 * Mutable holder for five strings kept in a conversation's extra JSON. Each field has a getter and
 * setter, so it can be filled before writing and read back after parsing. Because the JSON keys
 * are the field names, renaming a field changes the stored key, and data already saved will no
 * longer fill it.
 */
package com.belnetec.entity;

/**
 * Extra data kept as JSON in a chat conversation; the keys are the field names.
 */
public class EMConversationExt {

    private String username;
    private String title;
    private String headImageUrl;
    /**
     * The fields starting with other hold the other party's nickname and avatar address, separate
     * from username and headImageUrl.
     */
    private String otherNickName;
    private String otherHeaderImage;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getOtherNickName() {
        return otherNickName;
    }

    public void setOtherNickName(String otherNickName) {
        this.otherNickName = otherNickName;
    }

    public String getOtherHeaderImage() {
        return otherHeaderImage;
    }

    public void setOtherHeaderImage(String otherHeaderImage) {
        this.otherHeaderImage = otherHeaderImage;
    }
}

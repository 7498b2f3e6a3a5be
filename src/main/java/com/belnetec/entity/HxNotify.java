/*
 * Models a chat conversation row that callers build through setters rather than receive read-only;
 * no field depends on another.
 */
package com.belnetec.entity;

/**
 * A chat conversation row of the message list; time is in milliseconds as text, type 1 is a
 * group chat.
 */
public class HxNotify {

    private String conversationId;
    private String title;
    private String content;
    private String img;
    /**
     * Milliseconds as text, so parse to long before sorting or comparing; string order goes wrong
     * when lengths differ, for example "999" sorts after "1000".
     */
    private String time;
    private int type;
    /**
     * Defaults to 0 when never set.
     */
    private int unReadCount;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}

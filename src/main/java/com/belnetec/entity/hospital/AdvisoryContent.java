/*
 * One chat row for a multi-type list adapter: getItemType, required by MultiItemEntity, returns
 * the stored itemType so the adapter can pick the row layout. Every field has a setter, so a row
 * is built empty and then filled field by field.
 */
package com.belnetec.entity.hospital;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One message row of a consultation; itemType tells the row layout (text, image, audio, who
 * speaks), time is in milliseconds.
 */
public class AdvisoryContent implements MultiItemEntity {

    private int itemType;
    private String head_img;
    private String text;
    private String image;
    private String audio;
    private long time;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public long getTime() {
        return time;
    }

    /**
     * Takes milliseconds since the epoch; a seconds value here would be read as a moment in early
     * 1970.
     */
    public void setTime(long time) {
        this.time = time;
    }
}

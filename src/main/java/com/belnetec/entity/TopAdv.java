/*
 * Read-only ad fields; type is an int while uri is text. Splitting images on commas gives each
 * url, e.g. "a,b" gives two.
 */
package com.belnetec.entity;

/**
 * A top ad of the home screen; images holds urls separated by commas.
 */
public class TopAdv {

    private int type;
    private String title;
    private String tag;
    private String images;
    private String uri;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public String getImages() {
        return images;
    }

    public String getUri() {
        return uri;
    }
}

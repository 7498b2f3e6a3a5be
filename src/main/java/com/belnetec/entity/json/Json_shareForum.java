/*
 * Holds a post's title, text, image and originalUrl for sharing. The first three have setters so
 * they can be changed before use; originalUrl can only be read.
 */
package com.belnetec.entity.json;

/**
 * Page asks to share a post.
 */
public class Json_shareForum {

    private String ptitle;
    private String ptxt;
    private String imgsrc;
    private String originalUrl;

    public String getPtitle() {
        return ptitle;
    }

    public void setPtitle(String ptitle) {
        this.ptitle = ptitle;
    }

    public String getPtxt() {
        return ptxt;
    }

    public void setPtxt(String ptxt) {
        this.ptxt = ptxt;
    }

    public String getImgsrc() {
        return imgsrc;
    }

    public void setImgsrc(String imgsrc) {
        this.imgsrc = imgsrc;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }
}

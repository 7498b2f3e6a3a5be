/*
 * Holds the source of the image to enlarge, as text.
 */
package com.belnetec.entity.json;

/**
 * Page asks to show an image large.
 */
public class Json_imgEnlarge {

    private String imgSrc;

    public String getImgSrc() {
        return imgSrc;
    }
}

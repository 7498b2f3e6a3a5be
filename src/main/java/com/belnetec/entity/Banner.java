/*
 * Holds an ad's image address, name and target address, all as strings, readable only after
 * parsing.
 */
package com.belnetec.entity;

/**
 * A banner ad: image, title and the page it opens.
 */
public class Banner {

    private String adv_img;
    private String adv_name;
    private String adv_url;

    public String getAdv_img() {
        return adv_img;
    }

    public String getAdv_name() {
        return adv_name;
    }

    public String getAdv_url() {
        return adv_url;
    }
}

/*
 * Plain holder of an ad's image, name and target URL, exposed through getters only, with no
 * setters.
 */
package com.belnetec.yinkai.data.entity;

/**
 * An ad: image, title and the page it opens.
 */
public class Adv {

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

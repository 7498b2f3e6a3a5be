/*
 * Immutable holder for the top row's text, fixed by the constructor.
 */
package com.belnetec.entity.hospital;

/**
 * The top row of the city list, showing the current place.
 */
public class MeituanTopHeaderBean {

    private String txt;

    public MeituanTopHeaderBean(String txt) {
        this.txt = txt;
    }

    public String getTxt() {
        return txt;
    }
}

/*
 * is_multi is an int flag, so compare it as a number; tags comes as an ArrayList and stays null
 * when the reply has none.
 */
package com.belnetec.entity;

import java.util.ArrayList;

/**
 * A situation question with its answer tags; is_multi tells whether several tags may be picked.
 */
public class SGStatusReport {

    private String name;
    private String icon;
    private int is_multi;
    private ArrayList<String> tags;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getIs_multi() {
        return is_multi;
    }

    public ArrayList<String> getTags() {
        return tags;
    }
}

package com.belnetec.yinkai.data.entity;

import java.util.ArrayList;

/**
 * The tag names of a circle, sent as a bare JSON array of strings.
 */
public class Tag extends ArrayList<String> {

    @Override
    public String[] toArray() {
        return toArray(new String[0]);
    }
}

package com.belnetec.yinkai.data.entity;

import java.util.List;

/**
 * A list wrapped in a data key.
 */
public class ShListModel<T> {

    private List<T> data;

    public List<T> getData() {
        return data;
    }
}

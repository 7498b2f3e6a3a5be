/*
 * Pages by number instead of a flag: more records follow while current_page is below last_page,
 * e.g. page 2 of 3.
 */
package com.belnetec.entity;

import java.util.List;

/**
 * One page of coin or experience records.
 */
public class RecordList {

    private List<Record> data;
    private int current_page;
    private int last_page;

    public List<Record> getData() {
        return data;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }
}

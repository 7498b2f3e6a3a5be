/*
 * Wraps the tips list; it stays null when the reply has no data.
 */
package com.belnetec.entity;

import java.util.List;

/**
 * Today's tips.
 */
public class TodayTips {

    private List<TodayTipsData> data;

    public List<TodayTipsData> getData() {
        return data;
    }
}

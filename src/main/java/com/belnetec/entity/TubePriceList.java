/*
 * Pairs a page of TubePrice rows with a total kept as text; the total comes from the reply and is
 * not summed from the list here.
 */
package com.belnetec.entity;

import java.util.List;

/**
 * One page of IVF expenses with their total; next tells whether another page follows.
 */
public class TubePriceList {

    private List<TubePrice> list;
    private String total_price;
    private boolean next;

    public List<TubePrice> getList() {
        return list;
    }

    public String getTotal_price() {
        return total_price;
    }

    public boolean isNext() {
        return next;
    }
}

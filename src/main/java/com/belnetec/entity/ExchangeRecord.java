/*
 * One coin mall order: its id, the goods' name and picture, the total price and the creation time.
 */
package com.belnetec.entity;

/**
 * An order of the coin mall; create_time is in epoch seconds.
 */
public class ExchangeRecord {

    private String order_id;
    private String goods_name;
    private String main_picture;
    /**
     * Kept as a string, so it must be parsed before any arithmetic.
     */
    private String total_price;
    /**
     * Epoch seconds; multiply by 1000 for milliseconds.
     */
    private long create_time;

    public String getOrder_id() {
        return order_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getMain_picture() {
        return main_picture;
    }

    public String getTotal_price() {
        return total_price;
    }

    public long getCreate_time() {
        return create_time;
    }
}

/*
 * Describes one goods item: serial number, name, picture and price.
 */
package com.belnetec.entity;

/**
 * A mall goods item; the price is text.
 */
public class Goods {

    private String goods_sn;
    private String goods_name;
    private String main_picture;
    /**
     * Being text, the price needs parsing before any sum or comparison; an absent price stays
     * null.
     */
    private String price;

    public String getGoods_sn() {
        return goods_sn;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getMain_picture() {
        return main_picture;
    }

    public String getPrice() {
        return price;
    }
}

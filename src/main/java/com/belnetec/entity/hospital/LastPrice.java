/*
 * Read-only price and discount, both kept as text, so parse them before any arithmetic.
 */
package com.belnetec.entity.hospital;

/**
 * Price of a consultation and the discount on it.
 */
public class LastPrice {

    private String price;
    private String discount;

    public String getPrice() {
        return price;
    }

    public String getDiscount() {
        return discount;
    }
}

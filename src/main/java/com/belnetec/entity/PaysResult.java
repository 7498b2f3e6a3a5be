/*
 * Read-only pair; both values are text and default to null when absent from the reply.
 */
package com.belnetec.entity;

/**
 * Reply of a payment order: pay_type and the order string handed to the payment SDK.
 */
public class PaysResult {

    private String pay_type;
    private String data;

    public String getPay_type() {
        return pay_type;
    }

    public String getData() {
        return data;
    }
}

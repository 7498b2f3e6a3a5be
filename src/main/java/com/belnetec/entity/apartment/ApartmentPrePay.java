/*
 * Holds only the id of a saved order, read through its single getter.
 */
package com.belnetec.entity.apartment;

/**
 * A saved apartment order waiting for payment.
 */
public class ApartmentPrePay {

    private String id;

    public String getId() {
        return id;
    }
}

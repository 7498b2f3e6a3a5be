/*
 * Holds a status code and a result text; status defaults to 0 when absent.
 */
package com.belnetec.entity.apartment;

/**
 * State of an apartment order cancel or refund.
 */
public class ApartmentCancel {

    private int status;
    private String result;

    public int getStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }
}

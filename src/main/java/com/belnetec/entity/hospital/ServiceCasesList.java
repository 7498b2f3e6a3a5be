/*
 * Wraps one page of cases. isNext returns the next flag as stored, and getList returns the stored
 * list, which may be null.
 */
package com.belnetec.entity.hospital;

import java.util.List;

/**
 * One page of service cases; next tells whether another page follows.
 */
public class ServiceCasesList {

    private List<ServiceCases> list;
    private boolean next;

    public List<ServiceCases> getList() {
        return list;
    }

    public boolean isNext() {
        return next;
    }
}

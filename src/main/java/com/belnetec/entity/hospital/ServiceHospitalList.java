/*
 * Wraps one page of providers. isNext returns the next flag as stored, and getList returns the
 * stored list, which may be null.
 */
package com.belnetec.entity.hospital;

import java.util.List;

/**
 * One page of service providers; next tells whether another page follows.
 */
public class ServiceHospitalList {

    private List<ServiceHospital> list;
    private boolean next;

    public List<ServiceHospital> getList() {
        return list;
    }

    public boolean isNext() {
        return next;
    }
}

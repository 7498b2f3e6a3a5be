/*
 * One page of search results; isIs_next reports whether a further page follows, so paging should
 * stop once it returns false.
 */
package com.belnetec.entity.hospital;

import java.util.List;

/**
 * One page of doctors found for the keywords.
 */
public class DoctorInfoList {

    private List<DoctorInfoNew> list;
    private String keywords;
    private boolean is_next;

    public List<DoctorInfoNew> getList() {
        return list;
    }

    public String getKeywords() {
        return keywords;
    }

    public boolean isIs_next() {
        return is_next;
    }
}

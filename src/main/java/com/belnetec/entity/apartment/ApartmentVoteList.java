/*
 * Pairs a list of ApartmentDetailVote entries with one ApartmentDetailVoteData summary and two
 * paging values, is_next and page.
 */
package com.belnetec.entity.apartment;

import java.util.List;

public class ApartmentVoteList {

    private List<ApartmentDetailVote> list;

    private ApartmentDetailVoteData data;

    /**
     * A primitive boolean, so it reads false until set, just as page reads 0. The getter name
     * isIs_next comes from adding is in front of the field name.
     */
    private boolean is_next;

    private int page;

    public List<ApartmentDetailVote> getList() {
        return list;
    }

    public void setList(List<ApartmentDetailVote> list) {
        this.list = list;
    }

    public ApartmentDetailVoteData getData() {
        return data;
    }

    public void setData(ApartmentDetailVoteData data) {
        this.data = data;
    }

    public boolean isIs_next() {
        return is_next;
    }

    public void setIs_next(boolean is_next) {
        this.is_next = is_next;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}

/*
 * Combines a ranking page with the viewer's own rank and points; rank defaults to 0 and mine to
 * null when the reply omits them.
 */
package com.belnetec.entity;

import java.util.List;

/**
 * One page of the circle ranking with my rank and my points.
 */
public class RankItemList {

    private List<RankItem> list;
    private int rank;
    private String mine;
    private boolean is_next;

    public List<RankItem> getList() {
        return list;
    }

    public int getRank() {
        return rank;
    }

    public String getMine() {
        return mine;
    }

    public boolean isIs_next() {
        return is_next;
    }
}

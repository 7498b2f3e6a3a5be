/*
 * One page of comments with a flag telling whether another page follows.
 */
package com.belnetec.entity;

import java.util.List;

/**
 * One page of my comments; next tells whether another page follows.
 */
public class Comments {

    /**
     * Null when the reply has no list.
     */
    private List<Comment> list;
    private boolean next;

    public List<Comment> getList() {
        return list;
    }

    public boolean isNext() {
        return next;
    }
}

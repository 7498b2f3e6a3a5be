/*
 * Pairs a page of ForumUser rows with the next flag; when the key is absent, next defaults to
 * false, so the reply reads as the last page.
 */
package com.belnetec.entity;

import java.util.List;

/**
 * One page of circle members; next tells whether another page follows.
 */
public class ForumUserList {

    private List<ForumUser> list;
    private boolean next;

    public List<ForumUser> getList() {
        return list;
    }

    public boolean isNext() {
        return next;
    }
}

/*
 * Wraps one list of ForumTags behind a getter and setter; the list stays null until set.
 */
package com.belnetec.entity;

import java.util.List;

public class TestTags {

    private List<ForumTags> list;

    public List<ForumTags> getList() {
        return list;
    }

    public void setList(List<ForumTags> list) {
        this.list = list;
    }
}

/*
 * Holds two int values, collect and follow, with plain accessors; each reads 0 until its setter is
 * called.
 */
package com.belnetec.entity;

public class ForumLookupInfo {
    private int collect;
    private int follow;

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }
}

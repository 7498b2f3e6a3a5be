/*
 * Groups a Hot_Forum list and a Nav_Forum list; both stay null until set. The getters return the
 * stored lists themselves, so editing a returned list changes this holder.
 */
package com.belnetec.entity;

import java.util.List;

public class ForumCircle {
    private List<Hot_Forum> hot_forum;
    private List<Nav_Forum> nav_forum;

    public List<Hot_Forum> getHot_forum() {
        return hot_forum;
    }

    public void setHot_forum(List<Hot_Forum> hot_forum) {
        this.hot_forum = hot_forum;
    }

    public List<Nav_Forum> getNav_forum() {
        return nav_forum;
    }

    public void setNav_forum(List<Nav_Forum> nav_forum) {
        this.nav_forum = nav_forum;
    }
}

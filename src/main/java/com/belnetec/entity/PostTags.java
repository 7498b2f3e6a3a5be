/*
 * Wraps a list of Tag entries, each carrying only a category name, with setters so both levels can
 * be filled.
 */
package com.belnetec.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Tags a post can carry, read from the bundled tag files ({"list":[{"category_name":…},…]}).
 * Serializable so the tags dialog can keep it in its arguments.
 */
public class PostTags implements Serializable {

    private List<Tag> list;

    public List<Tag> getList() {
        return list;
    }

    public void setList(List<Tag> list) {
        this.list = list;
    }

    /**
     * Static and Serializable itself, because serializing PostTags also serializes every Tag in
     * its list; a non-serializable element would throw at that point.
     */
    public static class Tag implements Serializable {

        private String category_name;

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }
    }
}

/*
 * Holds one tag category; splitting tags on commas yields the individual names, and an absent tags
 * value stays null.
 */
package com.belnetec.entity;

/**
 * A tag category; tags holds its tag names separated by commas.
 */
public class ForumTag {

    private String tag_id;
    private String category_name;
    private String tags;

    public String getTag_id() {
        return tag_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getTags() {
        return tags;
    }
}

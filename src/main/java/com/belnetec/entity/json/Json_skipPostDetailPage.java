/*
 * Holds the list_id of the post to open.
 */
package com.belnetec.entity.json;

/**
 * Page asks to open a post.
 */
public class Json_skipPostDetailPage {

    private String list_id;

    public String getList_id() {
        return list_id;
    }
}

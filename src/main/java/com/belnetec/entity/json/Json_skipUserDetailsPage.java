/*
 * Holds user_id and index, both as text, for opening a user's page.
 */
package com.belnetec.entity.json;

/**
 * Page asks to open a user's page.
 */
public class Json_skipUserDetailsPage {

    private String user_id;
    private String index;

    public String getUser_id() {
        return user_id;
    }

    public String getIndex() {
        return index;
    }
}

/*
 * Holds a title and a url as text; nothing here checks the url.
 */
package com.belnetec.entity.json;

/**
 * Page asks to open a url.
 */
public class Json_gotoUrl {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}

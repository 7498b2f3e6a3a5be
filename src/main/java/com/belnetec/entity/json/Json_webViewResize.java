/*
 * Holds the height as a string, so callers must parse it before using it as a number.
 */
package com.belnetec.entity.json;

/**
 * Page tells its content height.
 */
public class Json_webViewResize {

    private String height;

    public String getHeight() {
        return height;
    }
}

/*
 * Holds the kind and the text of a consultation's question; both fields are only read here.
 */
package com.belnetec.entity.hospital;

/**
 * The question part of a consultation: type is text, image or audio.
 */
public class _Ask {

    private String type;
    private String text;

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}

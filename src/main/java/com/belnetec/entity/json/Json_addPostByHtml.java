/*
 * Holds one int type, which reads as 0 when it was never set.
 */
package com.belnetec.entity.json;

/**
 * Page asks to add a post; type tells which kind.
 */
public class Json_addPostByHtml {

    private int type;

    public int getType() {
        return type;
    }
}

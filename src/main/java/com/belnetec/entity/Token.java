/*
 * Holds one token string, null when the reply omits it.
 */
package com.belnetec.entity;

/**
 * A fresh login token.
 */
public class Token {

    private String token;

    public String getToken() {
        return token;
    }
}

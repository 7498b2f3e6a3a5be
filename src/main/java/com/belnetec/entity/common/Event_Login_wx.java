/*
 * Immutable carrier: the code is fixed by the constructor and has no setter.
 */
package com.belnetec.entity.common;

/**
 * Posted when the WeChat login returns; code is the auth code to log in with.
 */
public class Event_Login_wx {

    private String code;

    public Event_Login_wx(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}

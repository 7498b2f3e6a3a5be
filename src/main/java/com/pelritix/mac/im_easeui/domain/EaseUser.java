/*
 * A chat user identified only by a username fixed at construction.
 */
package com.pelritix.mac.im_easeui.domain;

/**
 * 聊天中显示的用户
 */
public class EaseUser {
    private final String username;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
